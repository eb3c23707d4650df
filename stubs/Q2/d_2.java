// Stand-in for a library type that EventListener's callers hand in.
package Q2;

public class d_2 {
}

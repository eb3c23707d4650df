// Stand-in for a library type that EventListener's callers hand in.
package g3;

public class b_2 {
}

// Stand-in for a library type that EventListener's callers hand in.
package J2;

public class l {
}

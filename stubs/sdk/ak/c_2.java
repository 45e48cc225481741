/*
 * Small stand-in for the outside image loader SDK's class (display settings). The loader facade
 * aj.a_2 passes one to al.a_2 with each loaded bitmap; the callers only take it as a parameter,
 * so the stand-in carries no settings.
 */
package ak;

public class c_2 {
}

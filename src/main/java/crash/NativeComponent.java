package crash;

/**
 * The native part of crash reporting.
 */
public interface NativeComponent {
}

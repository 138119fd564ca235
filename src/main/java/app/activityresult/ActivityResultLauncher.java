package app.activityresult;

/**
 * Handle returned by ActivityResultRegistry.register.
 */
public interface ActivityResultLauncher<I> {

    void unregister();
}

/*
 * Display modes for object boxes; under FFID_SHOW_TRIGGER, OverlayDrawer skips boxes without the
 * trigger flag.
 */
package viewer.tracking;

public enum FfidShowMode
{
    FFID_NOT_SHOW,
    FFID_SHOW_ALL,
    FFID_SHOW_TRIGGER
}

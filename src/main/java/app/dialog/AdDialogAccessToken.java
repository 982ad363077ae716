package app.dialog;

// Marker type that only selects one of the AdDialog.Companion constructors.
public final class AdDialogAccessToken {
}

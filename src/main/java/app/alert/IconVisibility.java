package app.alert;

/** Whether FancyAlertDialog shows its icon. */
public enum IconVisibility {
    Visible, Gone
}

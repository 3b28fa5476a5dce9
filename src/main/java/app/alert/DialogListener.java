package app.alert;

/** A FancyAlertDialog button action. */
public interface DialogListener {
    void onClick();
}

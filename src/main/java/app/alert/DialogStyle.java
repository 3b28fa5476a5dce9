package app.alert;

/** The dialog theme that FancyAlertDialog.Builder.build() picks. */
public enum DialogStyle {
    POP, SIDE, SLIDE
}

package app.callback;

import android.view.View;

/**
 * The QR code popup's close button (img_close): closes the popup that QrCodeHandler showed.
 */
public class QrCloseClickListener implements View.OnClickListener {

    public final QrCodeHandler qrCodeHandler;

    public QrCloseClickListener(QrCodeHandler qrCodeHandler) {
        this.qrCodeHandler = qrCodeHandler;
    }

    @Override
    public void onClick(View v) {
        qrCodeHandler.scanActivity.qrDialog.dismiss();
    }
}

/*
 * Stand-in for the payment gateway behind Add Money (PaymentActivity.startPayment), a billing
 * service this project cannot have. It takes the order and answers unpaid; only a test's own call
 * to setPaid(true) makes it answer paid.
 */
package paymentgateway;

public final class PaymentGateway {

    /** Told the outcome of one payment. */
    public interface ResultListener {
        void onPaymentResult(boolean paid, String message);
    }

    private static boolean paid;

    private PaymentGateway() {
    }

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void pay(String orderId, String amount, ResultListener listener) {
        listener.onPaymentResult(paid, paid ? "Payment received for order " + orderId
                : "Payment not completed for order " + orderId + ". Your wallet is unchanged.");
    }
}

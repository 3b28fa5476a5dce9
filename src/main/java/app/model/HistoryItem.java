package app.model;

/** One row of a list the server gives (a member, a transaction, a request, a login ...); "" when not given. */
public class HistoryItem {

    // distributor lists: members, fund requests, wallet and token moves, logins
    public String id = "", name = "", number = "", description = "", amount = "", status = "", date = "";
    // plans (PlanAdapter)
    public String validity = "", plan = "";
    // beneficiaries (AEPS Move To Bank)
    public String beneficiaryName = "", accountNumber = "", ifscCode = "", referenceId = "";

    // history reports: recharges, bills, AEPS and other transactions
    public String transactionId = "", type = "", deviceId = "", biometricRemark = "", narration = "", bankName = "",
            balance = "", aadharNumber = "", service = "", commission = "", operatorName = "";
    public boolean success;
    // DTH history rows (DthRechargeAdapter) and Hathway rows (HathwayRechargeAdapter)
    public String cardNumber = "", operatorType = "", time = "";
    public String hathwayKNumber = "", hathwayTransactionId = "", hathwayCustomerName = "", hathwayDate = "",
            hathwayAmount = "", hathwayStatus = "";
    // movies (MovieListResponseListener)
    public String edgeBanner = "", title = "", language = "", screenFormat = "", censor = "", code = "";

    public HistoryItem() {
    }

    /** A report row: BBPS (bill id, "BBPS", ..., customer number) or AEPS (..., device, biometric remark, narration, ..., via). */
    public HistoryItem(String transactionId, String type, String deviceId, String biometricRemark, String narration,
                       String bankName, String balance, String date, String aadharNumber, String number) {
        this.transactionId = transactionId;
        this.type = type;
        this.deviceId = deviceId;
        this.biometricRemark = biometricRemark;
        this.narration = narration;
        this.bankName = bankName;
        this.balance = balance;
        this.date = date;
        this.aadharNumber = aadharNumber;
        this.number = number;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

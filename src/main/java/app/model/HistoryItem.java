package app.model;

/** One row of a list the server gives (a member, a transaction, a request, a login ...); "" when not given. */
public class HistoryItem {

    // distributor lists: members, fund requests, wallet and token moves, logins
    public String id = "", name = "", number = "", description = "", amount = "", status = "", date = "";
    // beneficiaries (AEPS Move To Bank)
    public String beneficiaryName = "", accountNumber = "", ifscCode = "", referenceId = "";
}

package app.caller.history.lookup.main.data;

/** One bank of the bundled data: its net-banking address and its enquiry numbers. */
public final class BankInfo {
    public String name;
    public String netBankingUrl;
    public String balanceNumber;
    public String careNumber;
    public String miniStatementNumber;
}

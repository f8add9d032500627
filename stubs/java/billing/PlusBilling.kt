// A plain stand-in for the billing service that sells Plus (an app store's billing), which this app does not rebuild:
// not a billing client and not part of the app. It takes no payment and reaches no store: a purchase and a status query
// both answer unpaid. Only a test's own call (answerForTest) makes it answer otherwise; no start or setting does.
package billing

/** The billing service's answers about the Plus purchase. */
object PlusBilling {
    @Volatile
    private var paid = false

    /** Asks for the purchase of Plus and answers whether it is paid. */
    fun purchase(): Boolean = paid

    /** Whether the account's purchases hold a paid Plus. */
    fun isPurchased(): Boolean = paid

    /** A test's own call: the answer the service gives from now on. */
    fun answerForTest(paid: Boolean) {
        this.paid = paid
    }
}

package app.error

import app.account.Account

/** [MessageExchanger.exchangeClientMessage] with an empty message (the Java interface has no default). */
fun MessageExchanger.exchangeClientMessage(account: Account, kind: Int, id: Int): ByteArray =
    exchangeClientMessage(account, kind, id, ByteArray(0))

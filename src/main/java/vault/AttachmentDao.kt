package vault

/** Data access of `attachments`. No screen or service reads it through this DAO yet. */
interface AttachmentDao

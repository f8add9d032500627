package app.vault2

/** Something an entry's data is uploaded to, sized by [UploadDao]. */
interface UploadTarget

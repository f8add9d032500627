/*
 * Lists the choices for a health repair: keep the content, delete the object, or cancel.
 */
package uniffi.mdbx_ffi

enum class MdbxHealthRepairChoice {

    KEEP_CONTENT,
    DELETE_OBJECT,
    CANCEL;

    

    companion object
}

/*
 * Implements FileStore by forwarding each call to one ServerClient built from the given URL and
 * credentials. Names and destinations go through StringEncoder.encode before reaching the client,
 * and returned items become records via VaultMapper.toRecord.
 */
package app.backup

import app.backup.errors.ErrorClassifier
import app.backup.errors.ErrorKind
import java.io.File

class RemoteVaultService(
    serverUrl: String,
    username: String,
    password: String
) : FileStore {
    private val client = ServerClient(serverUrl, username, password)

    override suspend fun open(name: String) {
        client.openFile(StringEncoder.encode(name))
    }

    override suspend fun list() {
        // getOrThrow makes a failed listing throw, and the listed files are discarded.
        client.listFiles().getOrThrow()
    }

    override suspend fun delete(name: String): Any? {
        // Fetches the encoded item and maps it to a record, and a null lookup yields null without
        // calling the mapper.
        return client.getItem(StringEncoder.encode(name))?.let { VaultMapper.toRecord(it) }
    }

    override suspend fun writeFrom(name: String, source: File?, contentType: WriteMode?, expectedRevision: String?): Any {
        return client.writeItem(StringEncoder.encode(name), source, contentType, expectedRevision).let { VaultMapper.toRecord(it) }
    }

    override suspend fun exists(dest: String?): List<Any?> {
        // A location that is not found on the server counts as empty.
        val items = try {
            client.listItems(if (dest != null) StringEncoder.encode(dest) else null)
        } catch (t: Throwable) {
            if (ErrorClassifier.classify(t).kind() == ErrorKind.NotFound) emptyList() else throw t
        }
        return items.map { VaultMapper.toRecord(it) }
    }

    override suspend fun copyIn(dest: String, source: File?) {
        client.copyItem(StringEncoder.encode(dest), source)
    }

    override suspend fun readInto(name: String, destination: File) {
        // The whole download is held in memory, then replaces the destination file's contents.
        destination.writeBytes(client.download(StringEncoder.encode(name)))
    }
}

package app.mdbx.ui

import app.vault3.MdbxSnapshotInfo
import kotlin.reflect.KProperty1

// 按快照 ID 取值的属性引用
internal val snapshotIdProperty: KProperty1<MdbxSnapshotInfo, String> = MdbxSnapshotInfo::snapshotId

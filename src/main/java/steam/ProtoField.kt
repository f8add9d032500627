package steam

/** One decoded protobuf field, as some readers of [ProtoReader] name it. */
typealias ProtoField = SteamProtoField

package mivera.api

typealias TlsConfig = MiveraTlsConfig

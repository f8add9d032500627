/*
 * mdbx_ffi STAND-IN ENGINE. This is not MDBX and not the app's native vault engine (a Rust
 * library reached through uniffi, which this project can't have). It is a small C library, built
 * by build/prepare.sh into libmdbx_ffi.so, that exports every symbol the Kotlin/JNA bindings in
 * src/main/java/uniffi/mdbx_ffi bind at load time, so that the bindings load, pass their contract
 * version and checksum checks (exports.c), and run.
 *
 * It does the real work for the calls the app makes: a vault kept in a file of its own format
 * ("MDBX-FFI STAND-IN VAULT", below; the real engine's files can't be read by it), unlocked by its
 * password, holding projects and entries changed by write operations that are recorded as commits
 * (idempotent per operation id, revertable), automatic snapshots with prune plans and restore,
 * attachments with their content, health checks with repair plans,
 * conflicts from incremental sync, incremental sync segments and bootstrap backups, and an
 * external blob store with leases beside the vault file. Errors go back through the call status
 * as the bindings expect (MdbxFfiError). The functions nothing in the app calls answer with an
 * error (exports.c).
 *
 * Vault file: the line "MDBX-FFI STAND-IN VAULT v2 (not an MDBX database)\n", the vault's KDF mode
 * (MdbxTigaMode: 1 SKY, 2 MULTI, 3 POWER), a 16-byte salt, a 32-byte password check, a 16-byte
 * nonce, the body length (u64) and the body, encrypted with a SHA-256 counter keystream under a key
 * derived from the password, the mode and the salt (the mode sets the derivation's cost). The body
 * is the state in the big-endian layout the bindings use for their buffers.
 */
#define _GNU_SOURCE
#include <errno.h>
#include <fcntl.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#include "mdbx_ffi.h"

/* ---- SHA-256 (FIPS 180-4) ---- */

typedef struct {
    uint32_t h[8];
    uint64_t total;
    uint8_t block[64];
    size_t used;
} Sha256;

static const uint32_t SHA_K[64] = {
    0x428a2f98, 0x71374491, 0xb5c0fbcf, 0xe9b5dba5, 0x3956c25b, 0x59f111f1, 0x923f82a4, 0xab1c5ed5,
    0xd807aa98, 0x12835b01, 0x243185be, 0x550c7dc3, 0x72be5d74, 0x80deb1fe, 0x9bdc06a7, 0xc19bf174,
    0xe49b69c1, 0xefbe4786, 0x0fc19dc6, 0x240ca1cc, 0x2de92c6f, 0x4a7484aa, 0x5cb0a9dc, 0x76f988da,
    0x983e5152, 0xa831c66d, 0xb00327c8, 0xbf597fc7, 0xc6e00bf3, 0xd5a79147, 0x06ca6351, 0x14292967,
    0x27b70a85, 0x2e1b2138, 0x4d2c6dfc, 0x53380d13, 0x650a7354, 0x766a0abb, 0x81c2c92e, 0x92722c85,
    0xa2bfe8a1, 0xa81a664b, 0xc24b8b70, 0xc76c51a3, 0xd192e819, 0xd6990624, 0xf40e3585, 0x106aa070,
    0x19a4c116, 0x1e376c08, 0x2748774c, 0x34b0bcb5, 0x391c0cb3, 0x4ed8aa4a, 0x5b9cca4f, 0x682e6ff3,
    0x748f82ee, 0x78a5636f, 0x84c87814, 0x8cc70208, 0x90befffa, 0xa4506ceb, 0xbef9a3f7, 0xc67178f2,
};

#define ROR(x, n) (((x) >> (n)) | ((x) << (32 - (n))))

static void sha_block(Sha256 *s, const uint8_t *p) {
    uint32_t w[64], a, b, c, d, e, f, g, h;
    for (int i = 0; i < 16; i++)
        w[i] = (uint32_t)p[4 * i] << 24 | (uint32_t)p[4 * i + 1] << 16 | (uint32_t)p[4 * i + 2] << 8 | p[4 * i + 3];
    for (int i = 16; i < 64; i++) {
        uint32_t s0 = ROR(w[i - 15], 7) ^ ROR(w[i - 15], 18) ^ (w[i - 15] >> 3);
        uint32_t s1 = ROR(w[i - 2], 17) ^ ROR(w[i - 2], 19) ^ (w[i - 2] >> 10);
        w[i] = w[i - 16] + s0 + w[i - 7] + s1;
    }
    a = s->h[0]; b = s->h[1]; c = s->h[2]; d = s->h[3];
    e = s->h[4]; f = s->h[5]; g = s->h[6]; h = s->h[7];
    for (int i = 0; i < 64; i++) {
        uint32_t t1 = h + (ROR(e, 6) ^ ROR(e, 11) ^ ROR(e, 25)) + ((e & f) ^ (~e & g)) + SHA_K[i] + w[i];
        uint32_t t2 = (ROR(a, 2) ^ ROR(a, 13) ^ ROR(a, 22)) + ((a & b) ^ (a & c) ^ (b & c));
        h = g; g = f; f = e; e = d + t1; d = c; c = b; b = a; a = t1 + t2;
    }
    s->h[0] += a; s->h[1] += b; s->h[2] += c; s->h[3] += d;
    s->h[4] += e; s->h[5] += f; s->h[6] += g; s->h[7] += h;
}

static void sha_init(Sha256 *s) {
    static const uint32_t h0[8] = {0x6a09e667, 0xbb67ae85, 0x3c6ef372, 0xa54ff53a,
                                   0x510e527f, 0x9b05688c, 0x1f83d9ab, 0x5be0cd19};
    memcpy(s->h, h0, sizeof h0);
    s->total = 0;
    s->used = 0;
}

static void sha_update(Sha256 *s, const void *data, size_t n) {
    const uint8_t *p = data;
    s->total += n;
    while (n > 0) {
        size_t k = 64 - s->used < n ? 64 - s->used : n;
        memcpy(s->block + s->used, p, k);
        s->used += k; p += k; n -= k;
        if (s->used == 64) { sha_block(s, s->block); s->used = 0; }
    }
}

static void sha_final(Sha256 *s, uint8_t out[32]) {
    uint64_t bits = s->total * 8;
    uint8_t pad = 0x80, zero = 0, len[8];
    sha_update(s, &pad, 1);
    while (s->used != 56) sha_update(s, &zero, 1);
    for (int i = 0; i < 8; i++) len[i] = (uint8_t)(bits >> (56 - 8 * i));
    sha_update(s, len, 8);
    for (int i = 0; i < 8; i++) {
        out[4 * i] = s->h[i] >> 24; out[4 * i + 1] = s->h[i] >> 16;
        out[4 * i + 2] = s->h[i] >> 8; out[4 * i + 3] = s->h[i];
    }
}

static void sha256(const void *data, size_t n, uint8_t out[32]) {
    Sha256 s;
    sha_init(&s);
    sha_update(&s, data, n);
    sha_final(&s, out);
}

static void hex(const uint8_t *d, size_t n, char *out) {
    static const char digits[] = "0123456789abcdef";
    for (size_t i = 0; i < n; i++) { out[2 * i] = digits[d[i] >> 4]; out[2 * i + 1] = digits[d[i] & 15]; }
    out[2 * n] = 0;
}

/* ---- small helpers ---- */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static char *fmt(const char *f, ...) {
    va_list ap;
    char *s = NULL;
    va_start(ap, f);
    if (vasprintf(&s, f, ap) < 0) s = NULL;
    va_end(ap);
    return s;
}

static char *sdup(const char *s) { return s ? strdup(s) : NULL; }

static int streq(const char *a, const char *b) {
    if (!a || !b) return a == b;
    return strcmp(a, b) == 0;
}

static void random_bytes(uint8_t *out, size_t n) {
    int fd = open("/dev/urandom", O_RDONLY);
    size_t got = 0;
    while (fd >= 0 && got < n) {
        ssize_t k = read(fd, out + got, n - got);
        if (k <= 0) break;
        got += (size_t)k;
    }
    if (fd >= 0) close(fd);
    for (; got < n; got++) out[got] = (uint8_t)rand();
}

/* A random version-4 UUID. */
static char *new_id(void) {
    uint8_t b[16];
    random_bytes(b, 16);
    b[6] = (b[6] & 0x0f) | 0x40;
    b[8] = (b[8] & 0x3f) | 0x80;
    return fmt("%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x",
               b[0], b[1], b[2], b[3], b[4], b[5], b[6], b[7], b[8], b[9], b[10], b[11], b[12], b[13], b[14], b[15]);
}

/* Now as RFC 3339 UTC; these sort as strings. */
static char *now_text(void) {
    time_t t = time(NULL);
    struct tm tm;
    char buf[32];
    gmtime_r(&t, &tm);
    strftime(buf, sizeof buf, "%Y-%m-%dT%H:%M:%SZ", &tm);
    return strdup(buf);
}

/* ---- the buffer layout of the bindings: big-endian, strings and bytes with an i32 length ---- */

typedef struct {
    uint8_t *p;
    size_t len, cap;
} W;

static void w_raw(W *w, const void *d, size_t n) {
    if (w->len + n > w->cap) {
        size_t c = w->cap ? w->cap * 2 : 64;
        while (c < w->len + n) c *= 2;
        w->p = realloc(w->p, c);
        w->cap = c;
    }
    if (n) memcpy(w->p + w->len, d, n);
    w->len += n;
}
static void w_u8(W *w, uint8_t v) { w_raw(w, &v, 1); }
static void w_u32(W *w, uint32_t v) {
    uint8_t b[4] = {v >> 24, v >> 16, v >> 8, v};
    w_raw(w, b, 4);
}
static void w_u64(W *w, uint64_t v) { w_u32(w, (uint32_t)(v >> 32)); w_u32(w, (uint32_t)v); }
static void w_bool(W *w, int v) { w_u8(w, v ? 1 : 0); }
static void w_bytes(W *w, const void *d, size_t n) { w_u32(w, (uint32_t)n); w_raw(w, d, n); }
static void w_str(W *w, const char *s) { w_bytes(w, s ? s : "", s ? strlen(s) : 0); }
static void w_ostr(W *w, const char *s) {
    w_u8(w, s != NULL);
    if (s) w_str(w, s);
}

static RustBuffer w_done(W *w) {
    RustBuffer b;
    if (!w->p) w->p = malloc(1);
    b.data = w->p;
    b.len = (int64_t)w->len;
    b.capacity = (int64_t)(w->cap ? w->cap : 1);
    return b;
}

/* A String result: the UTF-8 bytes alone, their count in len. */
static RustBuffer string_buffer(const char *s) {
    W w = {0};
    w_raw(&w, s, strlen(s));
    return w_done(&w);
}

typedef struct {
    const uint8_t *p;
    size_t len, pos;
    int bad;
} R;

static int r_need(R *r, size_t n) {
    if (r->bad || r->len - r->pos < n) { r->bad = 1; return 0; }
    return 1;
}
static uint8_t r_u8(R *r) { return r_need(r, 1) ? r->p[r->pos++] : 0; }
static uint32_t r_u32(R *r) {
    if (!r_need(r, 4)) return 0;
    const uint8_t *q = r->p + r->pos;
    r->pos += 4;
    return (uint32_t)q[0] << 24 | (uint32_t)q[1] << 16 | (uint32_t)q[2] << 8 | q[3];
}
static uint64_t r_u64(R *r) { uint64_t hi = r_u32(r); return hi << 32 | r_u32(r); }
static uint8_t *r_bytes(R *r, size_t *n) {
    uint32_t k = r_u32(r);
    uint8_t *d;
    if (!r_need(r, k)) { *n = 0; return calloc(1, 1); }
    d = malloc(k + 1);
    memcpy(d, r->p + r->pos, k);
    d[k] = 0;
    r->pos += k;
    *n = k;
    return d;
}
static char *r_str(R *r) { size_t n; return (char *)r_bytes(r, &n); }
static char *r_ostr(R *r) { return r_u8(r) ? r_str(r) : NULL; }

/* Arguments belong to the callee. */
void ffi_free_arg(RustBuffer b) { free(b.data); }

static char *arg_str(RustBuffer b) {
    char *s = malloc((size_t)b.len + 1);
    if (b.len) memcpy(s, b.data, (size_t)b.len);
    s[b.len] = 0;
    free(b.data);
    return s;
}

static R arg_reader(RustBuffer b) {
    R r = {b.data, (size_t)b.len, 0, 0};
    return r;
}

/* ---- errors through the call status ---- */

enum { ERR_STORAGE = 1, ERR_SERIALIZATION = 2, ERR_SYNC_PROTOCOL = 3, ERR_INVALID_ENTRY_TYPE = 4 };

static void fail(RustCallStatus *st, int variant, char *detail) {
    W w = {0};
    w_u32(&w, (uint32_t)variant);
    w_str(&w, detail);
    free(detail);
    st->code = 1;
    st->error_buf = w_done(&w);
}

static void panic_msg(RustCallStatus *st, char *msg) {
    st->code = 2;
    st->error_buf = string_buffer(msg);
    free(msg);
}

void ffi_unsupported(RustCallStatus *st, const char *name, int declared) {
    char *m = fmt("%s is not supported by the mdbx_ffi stand-in engine", name);
    if (declared) fail(st, ERR_STORAGE, m);
    else panic_msg(st, m);
}

/* ---- RustBuffer exports ---- */

RustBuffer ffi_mdbx_ffi_rustbuffer_alloc(uint64_t size, RustCallStatus *st) {
    RustBuffer b = {0, 0, NULL};
    b.data = calloc(size ? size : 1, 1);
    if (!b.data) { panic_msg(st, fmt("out of memory")); return b; }
    b.capacity = (int64_t)size;
    b.len = (int64_t)size;
    return b;
}

RustBuffer ffi_mdbx_ffi_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *st) {
    RustBuffer b = ffi_mdbx_ffi_rustbuffer_alloc((uint64_t)bytes.len, st);
    if (b.data && bytes.len > 0) memcpy(b.data, bytes.data, (size_t)bytes.len);
    return b;
}

void ffi_mdbx_ffi_rustbuffer_free(RustBuffer b, RustCallStatus *st) {
    (void)st;
    free(b.data);
}

RustBuffer ffi_mdbx_ffi_rustbuffer_reserve(RustBuffer b, uint64_t additional, RustCallStatus *st) {
    size_t need = (size_t)b.len + additional;
    if ((size_t)b.capacity < need) {
        uint8_t *p = realloc(b.data, need ? need : 1);
        if (!p) { panic_msg(st, fmt("out of memory")); return b; }
        b.data = p;
        b.capacity = (int64_t)need;
    }
    return b;
}

/* ---- the vault's state ---- */

enum { OBJ_PROJECT = 1, OBJ_ENTRY = 2 };

/* A project (parent: its parent project or NULL) or an entry (parent: its project). */
typedef struct {
    uint8_t kind;
    char *id, *parent, *type, *title, *payload;
    int deleted;
    char *head, *updated;
} Obj;

typedef struct {
    uint8_t kind;
    char *id;
    Obj *before, *after; /* NULL: absent */
} Change;

typedef struct {
    char *id;
    uint64_t seq;
    char *op, *kind, *device, *at;
    Change *ch;
    size_t nch;
} Commit;

typedef struct {
    char *id, *at, *device, *base, *eligible, *hash;
    int automatic;
    uint64_t bytes;
    Obj *objs;
    size_t nobjs;
} Snapshot;

typedef struct {
    char *id;
    uint8_t kind;
    char *obj, *base, *local, *incoming;
    char **fields;
    size_t nfields;
    char *resolution, *at, *resolved_at;
    Obj *theirs;
} Conflict;

typedef struct {
    char *id;
    uint64_t size;
} BlobRef;

typedef struct {
    char *blob, *owner;
    int64_t expires_ms;
} Lease;

/* An attachment, its content kept in the vault (storage mode "inline"). */
typedef struct {
    char *id, *project, *entry, *name, *media, *hash;
    uint8_t *data;
    size_t size;
    int deleted;
} Att;

typedef struct {
    int refs;
    char *path, *device;
    uint8_t salt[16], key[32];
    char *vault_id, *created_device;
    Obj *objs; size_t nobjs;
    Commit *commits; size_t ncommits;
    Snapshot *snaps; size_t nsnaps;
    Conflict *conflicts; size_t nconflicts;
    BlobRef *blobs; size_t nblobs;
    Lease *leases; size_t nleases;
    char *prune_token; char **prune_ids; size_t nprune; uint32_t prune_keep;
    char *repair_token;
    uint8_t mode;
    Att *atts; size_t natts;
} Vault;

#define PUSH(arr, n, item) do { (arr) = realloc((arr), sizeof(*(arr)) * ((n) + 1)); (arr)[(n)++] = (item); } while (0)

static void obj_clear(Obj *o) {
    free(o->id); free(o->parent); free(o->type); free(o->title); free(o->payload);
    free(o->head); free(o->updated);
}

static Obj obj_copy(const Obj *o) {
    Obj c = *o;
    c.id = sdup(o->id); c.parent = sdup(o->parent); c.type = sdup(o->type); c.title = sdup(o->title);
    c.payload = sdup(o->payload); c.head = sdup(o->head); c.updated = sdup(o->updated);
    return c;
}

static Obj *obj_new(const Obj *o) {
    Obj *p;
    if (!o) return NULL;
    p = malloc(sizeof *p);
    *p = obj_copy(o);
    return p;
}

static void obj_delete(Obj *o) {
    if (o) { obj_clear(o); free(o); }
}

/* The fields of an object that differ from another's, content only; returns how many. */
static size_t obj_diff(const Obj *a, const Obj *b, char ***out) {
    const char *names[5];
    size_t n = 0;
    if (!streq(a->parent, b->parent)) names[n++] = a->kind == OBJ_ENTRY ? "projectId" : "parentProjectId";
    if (!streq(a->type, b->type)) names[n++] = "entryType";
    if (!streq(a->title, b->title)) names[n++] = "title";
    if (!streq(a->payload, b->payload)) names[n++] = "payloadJson";
    if (a->deleted != b->deleted) names[n++] = "deleted";
    if (out) {
        *out = malloc(sizeof(char *) * (n ? n : 1));
        for (size_t i = 0; i < n; i++) (*out)[i] = strdup(names[i]);
    }
    return n;
}

static void w_obj(W *w, const Obj *o) {
    w_u8(w, o->kind); w_str(w, o->id); w_ostr(w, o->parent); w_str(w, o->type); w_str(w, o->title);
    w_str(w, o->payload); w_bool(w, o->deleted); w_str(w, o->head); w_str(w, o->updated);
}

static void r_obj(R *r, Obj *o) {
    o->kind = r_u8(r); o->id = r_str(r); o->parent = r_ostr(r); o->type = r_str(r); o->title = r_str(r);
    o->payload = r_str(r); o->deleted = r_u8(r); o->head = r_str(r); o->updated = r_str(r);
}

static void w_oobj(W *w, const Obj *o) {
    w_u8(w, o != NULL);
    if (o) w_obj(w, o);
}

static Obj *r_oobj(R *r) {
    Obj *o;
    if (!r_u8(r)) return NULL;
    o = calloc(1, sizeof *o);
    r_obj(r, o);
    return o;
}

static void w_commit(W *w, const Commit *c) {
    w_str(w, c->id); w_u64(w, c->seq); w_str(w, c->op); w_str(w, c->kind); w_str(w, c->device); w_str(w, c->at);
    w_u32(w, (uint32_t)c->nch);
    for (size_t i = 0; i < c->nch; i++) {
        w_u8(w, c->ch[i].kind); w_str(w, c->ch[i].id); w_oobj(w, c->ch[i].before); w_oobj(w, c->ch[i].after);
    }
}

static void r_commit(R *r, Commit *c) {
    c->id = r_str(r); c->seq = r_u64(r); c->op = r_str(r); c->kind = r_str(r); c->device = r_str(r); c->at = r_str(r);
    c->nch = r_u32(r);
    if (r->bad || c->nch > r->len) { r->bad = 1; c->nch = 0; }
    c->ch = calloc(c->nch ? c->nch : 1, sizeof *c->ch);
    for (size_t i = 0; i < c->nch; i++) {
        c->ch[i].kind = r_u8(r); c->ch[i].id = r_str(r); c->ch[i].before = r_oobj(r); c->ch[i].after = r_oobj(r);
    }
}

static void commit_clear(Commit *c) {
    for (size_t i = 0; i < c->nch; i++) { free(c->ch[i].id); obj_delete(c->ch[i].before); obj_delete(c->ch[i].after); }
    free(c->ch); free(c->id); free(c->op); free(c->kind); free(c->device); free(c->at);
}

static size_t r_count(R *r) {
    size_t n = r_u32(r);
    if (r->bad || n > r->len) { r->bad = 1; return 0; }
    return n;
}

static void w_state(W *w, const Vault *v) {
    w_u32(w, 2);
    w_str(w, v->vault_id); w_str(w, v->created_device);
    w_u32(w, (uint32_t)v->nobjs);
    for (size_t i = 0; i < v->nobjs; i++) w_obj(w, &v->objs[i]);
    w_u32(w, (uint32_t)v->ncommits);
    for (size_t i = 0; i < v->ncommits; i++) w_commit(w, &v->commits[i]);
    w_u32(w, (uint32_t)v->nsnaps);
    for (size_t i = 0; i < v->nsnaps; i++) {
        const Snapshot *s = &v->snaps[i];
        w_str(w, s->id); w_bool(w, s->automatic); w_str(w, s->at); w_str(w, s->device); w_str(w, s->base);
        w_str(w, s->eligible); w_str(w, s->hash); w_u64(w, s->bytes);
        w_u32(w, (uint32_t)s->nobjs);
        for (size_t k = 0; k < s->nobjs; k++) w_obj(w, &s->objs[k]);
    }
    w_u32(w, (uint32_t)v->nconflicts);
    for (size_t i = 0; i < v->nconflicts; i++) {
        const Conflict *c = &v->conflicts[i];
        w_str(w, c->id); w_u8(w, c->kind); w_str(w, c->obj); w_str(w, c->base); w_str(w, c->local);
        w_str(w, c->incoming);
        w_u32(w, (uint32_t)c->nfields);
        for (size_t k = 0; k < c->nfields; k++) w_str(w, c->fields[k]);
        w_str(w, c->resolution); w_str(w, c->at); w_ostr(w, c->resolved_at); w_oobj(w, c->theirs);
    }
    w_u32(w, (uint32_t)v->nblobs);
    for (size_t i = 0; i < v->nblobs; i++) { w_str(w, v->blobs[i].id); w_u64(w, v->blobs[i].size); }
    w_u32(w, (uint32_t)v->nleases);
    for (size_t i = 0; i < v->nleases; i++) {
        w_str(w, v->leases[i].blob); w_str(w, v->leases[i].owner); w_u64(w, (uint64_t)v->leases[i].expires_ms);
    }
    w_u32(w, (uint32_t)v->natts);
    for (size_t i = 0; i < v->natts; i++) {
        const Att *a = &v->atts[i];
        w_str(w, a->id); w_str(w, a->project); w_ostr(w, a->entry); w_str(w, a->name); w_ostr(w, a->media);
        w_str(w, a->hash); w_bytes(w, a->data, a->size); w_bool(w, a->deleted);
    }
}

static int r_state(R *r, Vault *v) {
    if (r_u32(r) != 2) return 0;
    v->vault_id = r_str(r); v->created_device = r_str(r);
    v->nobjs = r_count(r);
    v->objs = calloc(v->nobjs + 1, sizeof *v->objs);
    for (size_t i = 0; i < v->nobjs; i++) r_obj(r, &v->objs[i]);
    v->ncommits = r_count(r);
    v->commits = calloc(v->ncommits + 1, sizeof *v->commits);
    for (size_t i = 0; i < v->ncommits; i++) r_commit(r, &v->commits[i]);
    v->nsnaps = r_count(r);
    v->snaps = calloc(v->nsnaps + 1, sizeof *v->snaps);
    for (size_t i = 0; i < v->nsnaps; i++) {
        Snapshot *s = &v->snaps[i];
        s->id = r_str(r); s->automatic = r_u8(r); s->at = r_str(r); s->device = r_str(r); s->base = r_str(r);
        s->eligible = r_str(r); s->hash = r_str(r); s->bytes = r_u64(r);
        s->nobjs = r_count(r);
        s->objs = calloc(s->nobjs + 1, sizeof *s->objs);
        for (size_t k = 0; k < s->nobjs; k++) r_obj(r, &s->objs[k]);
    }
    v->nconflicts = r_count(r);
    v->conflicts = calloc(v->nconflicts + 1, sizeof *v->conflicts);
    for (size_t i = 0; i < v->nconflicts; i++) {
        Conflict *c = &v->conflicts[i];
        c->id = r_str(r); c->kind = r_u8(r); c->obj = r_str(r); c->base = r_str(r); c->local = r_str(r);
        c->incoming = r_str(r);
        c->nfields = r_count(r);
        c->fields = calloc(c->nfields + 1, sizeof(char *));
        for (size_t k = 0; k < c->nfields; k++) c->fields[k] = r_str(r);
        c->resolution = r_str(r); c->at = r_str(r); c->resolved_at = r_ostr(r); c->theirs = r_oobj(r);
    }
    v->nblobs = r_count(r);
    v->blobs = calloc(v->nblobs + 1, sizeof *v->blobs);
    for (size_t i = 0; i < v->nblobs; i++) { v->blobs[i].id = r_str(r); v->blobs[i].size = r_u64(r); }
    v->nleases = r_count(r);
    v->leases = calloc(v->nleases + 1, sizeof *v->leases);
    for (size_t i = 0; i < v->nleases; i++) {
        v->leases[i].blob = r_str(r); v->leases[i].owner = r_str(r); v->leases[i].expires_ms = (int64_t)r_u64(r);
    }
    v->natts = r_count(r);
    v->atts = calloc(v->natts + 1, sizeof *v->atts);
    for (size_t i = 0; i < v->natts; i++) {
        Att *a = &v->atts[i];
        a->id = r_str(r); a->project = r_str(r); a->entry = r_ostr(r); a->name = r_str(r); a->media = r_ostr(r);
        a->hash = r_str(r); a->data = r_bytes(r, &a->size); a->deleted = r_u8(r);
    }
    return !r->bad && r->pos == r->len;
}

static void vault_free(Vault *v) {
    for (size_t i = 0; i < v->nobjs; i++) obj_clear(&v->objs[i]);
    for (size_t i = 0; i < v->ncommits; i++) commit_clear(&v->commits[i]);
    for (size_t i = 0; i < v->nsnaps; i++) {
        Snapshot *s = &v->snaps[i];
        for (size_t k = 0; k < s->nobjs; k++) obj_clear(&s->objs[k]);
        free(s->objs); free(s->id); free(s->at); free(s->device); free(s->base); free(s->eligible); free(s->hash);
    }
    for (size_t i = 0; i < v->nconflicts; i++) {
        Conflict *c = &v->conflicts[i];
        for (size_t k = 0; k < c->nfields; k++) free(c->fields[k]);
        free(c->fields); free(c->id); free(c->obj); free(c->base); free(c->local); free(c->incoming);
        free(c->resolution); free(c->at); free(c->resolved_at); obj_delete(c->theirs);
    }
    for (size_t i = 0; i < v->nblobs; i++) free(v->blobs[i].id);
    for (size_t i = 0; i < v->nleases; i++) { free(v->leases[i].blob); free(v->leases[i].owner); }
    for (size_t i = 0; i < v->nprune; i++) free(v->prune_ids[i]);
    for (size_t i = 0; i < v->natts; i++) {
        Att *a = &v->atts[i];
        free(a->id); free(a->project); free(a->entry); free(a->name); free(a->media); free(a->hash); free(a->data);
    }
    free(v->atts);
    free(v->objs); free(v->commits); free(v->snaps); free(v->conflicts); free(v->blobs); free(v->leases);
    free(v->prune_ids); free(v->prune_token); free(v->repair_token);
    free(v->path); free(v->device); free(v->vault_id); free(v->created_device);
    free(v);
}

/* ---- the vault file ---- */

static const char VAULT_MAGIC[] = "MDBX-FFI STAND-IN VAULT v2 (not an MDBX database)\n";
static const char SEGMENT_MAGIC[] = "MDBX-FFI STAND-IN SYNC SEGMENT v2\n";

enum { MODE_SKY = 1, MODE_MULTI = 2, MODE_POWER = 3 };

/* The password is taken whole, NUL bytes included (a password with a key file's part joins them with one).
 * The KDF mode sets the rounds, in the proportion of the app's presets' Argon2id memory (8, 64, 256 MB). */
static void derive_key(const char *password, size_t plen, uint8_t mode, const uint8_t salt[16], uint8_t key[32]) {
    Sha256 s;
    int rounds = mode == MODE_SKY ? 2500 : mode == MODE_MULTI ? 20000 : 80000;
    sha_init(&s);
    sha_update(&s, &mode, 1);
    sha_update(&s, salt, 16);
    sha_update(&s, password, plen);
    sha_final(&s, key);
    for (int i = 0; i < rounds; i++) {
        sha_init(&s);
        sha_update(&s, key, 32);
        sha_update(&s, salt, 16);
        sha_final(&s, key);
    }
}

static void key_check(const uint8_t key[32], uint8_t out[32]) {
    Sha256 s;
    sha_init(&s);
    sha_update(&s, key, 32);
    sha_update(&s, "mdbx-ffi-standin-check", 22);
    sha_final(&s, out);
}

/* XORs data with the keystream SHA-256(key | nonce | counter); the same call decrypts. */
static void xor_keystream(const uint8_t key[32], const uint8_t nonce[16], uint8_t *data, size_t n) {
    uint8_t block[32];
    for (uint64_t i = 0; i * 32 < n; i++) {
        Sha256 s;
        uint8_t ctr[8];
        for (int k = 0; k < 8; k++) ctr[k] = (uint8_t)(i >> (56 - 8 * k));
        sha_init(&s);
        sha_update(&s, key, 32); sha_update(&s, nonce, 16); sha_update(&s, ctr, 8);
        sha_final(&s, block);
        for (size_t k = 0; k < 32 && i * 32 + k < n; k++) data[i * 32 + k] ^= block[k];
    }
}

static int read_file(const char *path, uint8_t **data, size_t *n) {
    FILE *f = fopen(path, "rb");
    long size;
    if (!f) return 0;
    fseek(f, 0, SEEK_END);
    size = ftell(f);
    fseek(f, 0, SEEK_SET);
    *data = malloc(size > 0 ? (size_t)size : 1);
    *n = size > 0 ? fread(*data, 1, (size_t)size, f) : 0;
    fclose(f);
    return 1;
}

/* Writes through a temporary file and a rename, so a failed write leaves the old file. */
static int write_file(const char *path, const uint8_t *data, size_t n) {
    char *tmp = fmt("%s.tmp", path);
    FILE *f = fopen(tmp, "wb");
    int ok = f && fwrite(data, 1, n, f) == n;
    if (f && fclose(f) != 0) ok = 0;
    ok = ok && rename(tmp, path) == 0;
    if (!ok) unlink(tmp);
    free(tmp);
    return ok;
}

/* The encrypted file image: magic, KDF mode, salt, check, nonce, length, body. */
static void seal(const Vault *v, const char *magic, const uint8_t *body, size_t n, W *out) {
    uint8_t check[32], nonce[16];
    uint8_t *copy = malloc(n ? n : 1);
    key_check(v->key, check);
    random_bytes(nonce, 16);
    memcpy(copy, body, n);
    xor_keystream(v->key, nonce, copy, n);
    w_raw(out, magic, strlen(magic));
    w_u8(out, v->mode);
    w_raw(out, v->salt, 16); w_raw(out, check, 32); w_raw(out, nonce, 16);
    w_u64(out, n);
    w_raw(out, copy, n);
    free(copy);
}

/* Opens a sealed image with a key; returns the plain body, or NULL with an error set. */
static uint8_t *unseal(const uint8_t *data, size_t n, const char *magic, const char *password, size_t plen, const uint8_t *known_key,
                       uint8_t *mode, uint8_t salt[16], uint8_t key[32], size_t *body_len, RustCallStatus *st) {
    size_t m = strlen(magic) + 1, head = m + 16 + 32 + 16 + 8;
    uint8_t check[32];
    uint64_t len;
    uint8_t *body;
    R r;
    if (n < head || memcmp(data, magic, m - 1) != 0) {
        fail(st, ERR_STORAGE, fmt("not a %.*s file", (int)(m - 2), magic));
        return NULL;
    }
    *mode = data[m - 1];
    if (*mode < MODE_SKY || *mode > MODE_POWER) {
        fail(st, ERR_STORAGE, fmt("unknown KDF mode %u in the file's header", *mode));
        return NULL;
    }
    memcpy(salt, data + m, 16);
    if (known_key) memcpy(key, known_key, 32);
    else derive_key(password, plen, *mode, salt, key);
    key_check(key, check);
    if (memcmp(check, data + m + 16, 32) != 0) {
        fail(st, ERR_STORAGE, fmt(known_key ? "the file is sealed with another vault's key" : "wrong password"));
        return NULL;
    }
    r = (R){data + m + 64, 8, 0, 0};
    len = r_u64(&r);
    if (len != n - head) {
        fail(st, ERR_STORAGE, fmt("the file is truncated or damaged"));
        return NULL;
    }
    body = malloc(len ? len : 1);
    memcpy(body, data + head, len);
    xor_keystream(key, data + m + 48, body, len);
    *body_len = len;
    return body;
}

static int save(Vault *v, RustCallStatus *st) {
    W body = {0}, file = {0};
    int ok;
    w_state(&body, v);
    seal(v, VAULT_MAGIC, body.p, body.len, &file);
    ok = write_file(v->path, file.p, file.len);
    free(body.p); free(file.p);
    if (!ok) fail(st, ERR_STORAGE, fmt("cannot write %s: %s", v->path, strerror(errno)));
    return ok;
}

static Vault *load(const char *path, const char *password, size_t plen, const char *device, RustCallStatus *st) {
    uint8_t *data, *body;
    size_t n, len;
    Vault *v;
    R r;
    if (!read_file(path, &data, &n)) {
        fail(st, ERR_STORAGE, fmt("cannot open vault %s: %s", path, strerror(errno)));
        return NULL;
    }
    v = calloc(1, sizeof *v);
    body = unseal(data, n, VAULT_MAGIC, password, plen, NULL, &v->mode, v->salt, v->key, &len, st);
    free(data);
    if (!body) { free(v); return NULL; }
    r = (R){body, len, 0, 0};
    if (!r_state(&r, v)) {
        free(body);
        vault_free(v);
        fail(st, ERR_SERIALIZATION, fmt("vault %s is damaged", path));
        return NULL;
    }
    free(body);
    v->refs = 1;
    v->path = strdup(path);
    v->device = strdup(device);
    return v;
}

/* ---- handles: a vault handle is its address; each call consumes one reference ---- */

static Vault *vault_of(uint64_t handle) { return (Vault *)(uintptr_t)handle; }

void ffi_release_vault(uint64_t handle) {
    Vault *v = vault_of(handle);
    pthread_mutex_lock(&lock);
    if (v && --v->refs == 0) vault_free(v);
    pthread_mutex_unlock(&lock);
}

uint64_t uniffi_mdbx_ffi_fn_clone_mdbxvault(uint64_t handle, RustCallStatus *st) {
    (void)st;
    pthread_mutex_lock(&lock);
    vault_of(handle)->refs++;
    pthread_mutex_unlock(&lock);
    return handle;
}

void uniffi_mdbx_ffi_fn_free_mdbxvault(uint64_t handle, RustCallStatus *st) {
    (void)st;
    ffi_release_vault(handle);
}

#define BEGIN(handle) Vault *v = vault_of(handle); pthread_mutex_lock(&lock)
#define END(handle) pthread_mutex_unlock(&lock); ffi_release_vault(handle)

/* ---- opening ---- */

/* A new vault file whose key is derived under the KDF mode, which its header keeps. */
static Vault *create_vault(RustBuffer path_, RustBuffer password_, RustBuffer device_, uint32_t mode, RustCallStatus *st) {
    size_t plen = (size_t)password_.len;
    char *path = arg_str(path_), *password = arg_str(password_), *device = arg_str(device_);
    Vault *v = NULL;
    struct stat sb;
    if (mode < MODE_SKY || mode > MODE_POWER) {
        fail(st, ERR_STORAGE, fmt("unknown KDF mode %u", mode));
    } else if (stat(path, &sb) == 0) {
        fail(st, ERR_STORAGE, fmt("a vault already exists at %s", path));
    } else {
        v = calloc(1, sizeof *v);
        v->refs = 1;
        v->path = strdup(path);
        v->device = strdup(device);
        v->vault_id = new_id();
        v->created_device = strdup(device);
        v->mode = (uint8_t)mode;
        random_bytes(v->salt, 16);
        derive_key(password, plen, v->mode, v->salt, v->key);
        pthread_mutex_lock(&lock);
        if (!save(v, st)) { vault_free(v); v = NULL; }
        pthread_mutex_unlock(&lock);
    }
    free(path); free(password); free(device);
    return v;
}

/* Without a mode the vault takes MULTI, the app's default preset. */
uint64_t uniffi_mdbx_ffi_fn_func_create_vault(RustBuffer path_, RustBuffer password_, RustBuffer device_,
                                              RustCallStatus *st) {
    return (uint64_t)(uintptr_t)create_vault(path_, password_, device_, MODE_MULTI, st);
}

uint64_t uniffi_mdbx_ffi_fn_func_create_vault_with_tiga_mode(RustBuffer path_, RustBuffer password_, RustBuffer device_,
                                                             RustBuffer mode_, RustCallStatus *st) {
    R r = arg_reader(mode_);
    uint32_t mode = r_u32(&r);
    free(mode_.data);
    return (uint64_t)(uintptr_t)create_vault(path_, password_, device_, r.bad ? 0 : mode, st);
}

uint64_t uniffi_mdbx_ffi_fn_func_open_vault(RustBuffer path_, RustBuffer password_, RustBuffer device_,
                                            RustCallStatus *st) {
    size_t plen = (size_t)password_.len;
    char *path = arg_str(path_), *password = arg_str(password_), *device = arg_str(device_);
    Vault *v;
    pthread_mutex_lock(&lock);
    v = load(path, password, plen, device, st);
    pthread_mutex_unlock(&lock);
    free(path); free(password); free(device);
    return (uint64_t)(uintptr_t)v;
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_info(uint64_t handle, RustCallStatus *st) {
    W w = {0};
    (void)st;
    BEGIN(handle);
    w_str(&w, v->vault_id);
    w_str(&w, v->device);
    END(handle);
    return w_done(&w);
}

/* ---- objects and commits ---- */

static Obj *find_obj(Vault *v, uint8_t kind, const char *id) {
    for (size_t i = 0; i < v->nobjs; i++)
        if (v->objs[i].kind == kind && streq(v->objs[i].id, id)) return &v->objs[i];
    return NULL;
}

static Commit *find_commit(Vault *v, const char *id) {
    for (size_t i = 0; i < v->ncommits; i++)
        if (streq(v->commits[i].id, id)) return &v->commits[i];
    return NULL;
}

static const char *head_commit(Vault *v) { return v->ncommits ? v->commits[v->ncommits - 1].id : ""; }

/* Sets an object to a new state (NULL: removes it) and records the change in c. */
static void put_obj(Vault *v, Commit *c, uint8_t kind, const char *id, const Obj *state) {
    Obj *cur = find_obj(v, kind, id);
    Change ch = {kind, strdup(id), obj_new(cur), NULL};
    if (state) {
        Obj n = obj_copy(state);
        free(n.head); n.head = strdup(c->id);
        free(n.updated); n.updated = strdup(c->at);
        ch.after = obj_new(&n);
        if (cur) { obj_clear(cur); *cur = n; }
        else PUSH(v->objs, v->nobjs, n);
    } else if (cur) {
        obj_clear(cur);
        *cur = v->objs[--v->nobjs];
    }
    PUSH(c->ch, c->nch, ch);
}

/* Undoes the changes of an uncommitted commit, newest first. */
static void roll_back(Vault *v, Commit *c) {
    while (c->nch > 0) {
        Change *ch = &c->ch[--c->nch];
        Obj *cur = find_obj(v, ch->kind, ch->id);
        if (ch->before) {
            if (cur) { obj_clear(cur); *cur = obj_copy(ch->before); }
            else PUSH(v->objs, v->nobjs, obj_copy(ch->before));
        } else if (cur) {
            obj_clear(cur);
            *cur = v->objs[--v->nobjs];
        }
        free(ch->id); obj_delete(ch->before); obj_delete(ch->after);
    }
}

static Commit begin_commit(Vault *v, const char *op, const char *kind) {
    Commit c = {0};
    c.id = new_id();
    c.seq = v->ncommits ? v->commits[v->ncommits - 1].seq + 1 : 1;
    c.op = strdup(op); c.kind = strdup(kind); c.device = strdup(v->device); c.at = now_text();
    return c;
}

/* Appends the commit and saves; on a failed save the changes are undone. */
static int finish_commit(Vault *v, Commit *c, RustCallStatus *st) {
    PUSH(v->commits, v->ncommits, *c);
    if (save(v, st)) return 1;
    v->ncommits--;
    roll_back(v, c);
    commit_clear(c);
    return 0;
}

static Commit *find_op(Vault *v, const char *op, const char *kind) {
    for (size_t i = 0; i < v->ncommits; i++)
        if (streq(v->commits[i].op, op) && (!kind || streq(v->commits[i].kind, kind))) return &v->commits[i];
    return NULL;
}

static Obj project_obj(const char *id, const char *parent, const char *title) {
    Obj o = {OBJ_PROJECT, (char *)id, (char *)parent, "", (char *)title, "", 0, "", ""};
    return o;
}

/* Applies one MdbxWriteCommand; returns an error message (to free) or NULL. */
static char *apply_command(Vault *v, Commit *c, R *r, int *variant) {
    uint32_t tag = r_u32(r);
    char *a = NULL, *b = NULL, *d = NULL, *e = NULL, *f = NULL, *err = NULL;
    Obj *cur, n;
    *variant = ERR_STORAGE;
    switch (tag) {
    case 1: /* CreateProject */
    case 2: /* CreateProjectWithParent */
        a = r_str(r); b = r_str(r); d = tag == 2 ? r_ostr(r) : NULL;
        if (find_obj(v, OBJ_PROJECT, a)) err = fmt("project %s already exists", a);
        else if (d && !find_obj(v, OBJ_PROJECT, d)) err = fmt("parent project %s not found", d);
        else { n = project_obj(a, d, b); put_obj(v, c, OBJ_PROJECT, a, &n); }
        break;
    case 3: /* RenameProject */
    case 4: /* MoveProject */
    case 5: /* DeleteProject */
    case 6: /* RestoreProject */
        a = r_str(r);
        if (tag == 3) b = r_str(r);
        if (tag == 4 || tag == 6) d = r_ostr(r);
        cur = find_obj(v, OBJ_PROJECT, a);
        if (!cur) { err = fmt("project %s not found", a); break; }
        if (d && (!find_obj(v, OBJ_PROJECT, d) || streq(d, a))) { err = fmt("parent project %s not found", d); break; }
        n = *cur;
        if (tag == 3) n.title = b;
        if (tag == 4 || tag == 6) n.parent = d;
        if (tag == 5) n.deleted = 1;
        if (tag == 6) n.deleted = 0;
        put_obj(v, c, OBJ_PROJECT, a, &n);
        break;
    case 7: /* CreateEntry */
    case 8: /* UpdateEntry */
        a = r_str(r); b = r_str(r); d = r_str(r); e = r_str(r); f = r_str(r);
        cur = find_obj(v, OBJ_ENTRY, a);
        if (!*d) { err = strdup(d); *variant = ERR_INVALID_ENTRY_TYPE; }
        else if (tag == 7 && cur) err = fmt("entry %s already exists", a);
        else if (tag == 8 && !cur) err = fmt("entry %s not found", a);
        else if (!find_obj(v, OBJ_PROJECT, b) || find_obj(v, OBJ_PROJECT, b)->deleted) err = fmt("project %s not found", b);
        else {
            n = (Obj){OBJ_ENTRY, a, b, d, e, f, cur ? cur->deleted : 0, "", ""};
            put_obj(v, c, OBJ_ENTRY, a, &n);
        }
        break;
    case 9:  /* DeleteEntry */
    case 10: /* RestoreEntry */
    case 11: /* MoveEntry */
        a = r_str(r); b = r_str(r);
        if (tag == 11) d = r_str(r);
        cur = find_obj(v, OBJ_ENTRY, a);
        if (!cur || !streq(cur->parent, b)) { err = fmt("entry %s not found in project %s", a, b); break; }
        if (tag == 11 && !find_obj(v, OBJ_PROJECT, d)) { err = fmt("project %s not found", d); break; }
        n = *cur;
        n.deleted = tag == 9;
        if (tag == 11) { n.parent = d; n.deleted = cur->deleted; }
        put_obj(v, c, OBJ_ENTRY, a, &n);
        break;
    default:
        err = fmt("write command %u (object labels and relations) is not supported by the mdbx_ffi stand-in engine", tag);
        r->bad = 1;
    }
    free(a); free(b); free(d); free(e); free(f);
    if (!err && r->bad) { err = fmt("malformed write command"); *variant = ERR_SERIALIZATION; }
    return err;
}

static void w_ids(W *w, const Commit *c, uint8_t kind) {
    size_t n = 0;
    for (size_t i = 0; i < c->nch; i++) {
        int seen = 0;
        for (size_t k = 0; k < i; k++) seen |= c->ch[k].kind == kind && streq(c->ch[k].id, c->ch[i].id);
        n += c->ch[i].kind == kind && !seen;
    }
    w_u32(w, (uint32_t)n);
    for (size_t i = 0; i < c->nch; i++) {
        int seen = 0;
        for (size_t k = 0; k < i; k++) seen |= c->ch[k].kind == kind && streq(c->ch[k].id, c->ch[i].id);
        if (c->ch[i].kind == kind && !seen) w_str(w, c->ch[i].id);
    }
}

/* MdbxWriteOperationResult */
static RustBuffer write_result(const Commit *c, int already) {
    W w = {0};
    w_str(&w, c->id); w_bool(&w, already);
    w_ids(&w, c, OBJ_PROJECT); w_ids(&w, c, OBJ_ENTRY);
    w_u32(&w, 0); w_u32(&w, 0); w_u32(&w, 0);
    return w_done(&w);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_execute_write_operation(uint64_t handle, RustBuffer op_, RustBuffer kind_,
                                                                      RustBuffer commands_, RustCallStatus *st) {
    char *op = arg_str(op_), *kind = arg_str(kind_);
    R r = arg_reader(commands_);
    RustBuffer out = {0, 0, NULL};
    Commit *done;
    BEGIN(handle);
    if ((done = find_op(v, op, kind)) != NULL) {
        out = write_result(done, 1);
    } else {
        Commit c = begin_commit(v, op, kind);
        size_t n = r_count(&r);
        char *err = NULL;
        int variant = ERR_SERIALIZATION;
        if (r.bad) err = fmt("malformed command list");
        for (size_t i = 0; i < n && !err; i++) err = apply_command(v, &c, &r, &variant);
        if (err) {
            roll_back(v, &c);
            commit_clear(&c);
            fail(st, variant, err);
        } else if (finish_commit(v, &c, st)) {
            out = write_result(&v->commits[v->ncommits - 1], 0);
        }
    }
    END(handle);
    free(op); free(kind); free(commands_.data);
    return out;
}

static int entry_order(const void *a, const void *b) {
    return strcmp((*(Obj *const *)a)->id, (*(Obj *const *)b)->id);
}

/* Sequence<EntryRecord> of a project's entries that aren't deleted, ordered by id, after the
 * cursor (the last id of the previous page), at most 500. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_entries(uint64_t handle, RustBuffer project_, RustBuffer cursor_,
                                                           RustCallStatus *st) {
    char *project = arg_str(project_);
    R rc = arg_reader(cursor_);
    char *cursor = r_ostr(&rc);
    W w = {0};
    Obj **list;
    size_t n = 0, out = 0;
    (void)st;
    BEGIN(handle);
    list = malloc(sizeof(Obj *) * (v->nobjs + 1));
    for (size_t i = 0; i < v->nobjs; i++) {
        Obj *o = &v->objs[i];
        if (o->kind == OBJ_ENTRY && !o->deleted && streq(o->parent, project) && (!cursor || strcmp(o->id, cursor) > 0))
            list[n++] = o;
    }
    qsort(list, n, sizeof(Obj *), entry_order);
    out = n < 500 ? n : 500;
    w_u32(&w, (uint32_t)out);
    for (size_t i = 0; i < out; i++) {
        w_str(&w, list[i]->id); w_str(&w, list[i]->parent); w_str(&w, list[i]->type); w_str(&w, list[i]->title);
        w_str(&w, list[i]->payload); w_bool(&w, list[i]->deleted);
    }
    free(list);
    END(handle);
    free(project); free(cursor); free(cursor_.data);
    return w_done(&w);
}

/* Optional<MdbxObjectRecord>: an entry seen as an object of its project (collection). */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_object(uint64_t handle, RustBuffer collection_, RustBuffer id_,
                                                         RustCallStatus *st) {
    char *collection = arg_str(collection_), *id = arg_str(id_);
    W w = {0};
    Obj *o;
    (void)st;
    BEGIN(handle);
    o = find_obj(v, OBJ_ENTRY, id);
    if (o && streq(o->parent, collection)) {
        w_u8(&w, 1);
        w_str(&w, o->id); w_str(&w, o->parent); w_str(&w, o->type); w_str(&w, o->title); w_str(&w, o->payload);
        w_u32(&w, 1); w_bool(&w, o->deleted);
    } else {
        w_u8(&w, 0);
    }
    END(handle);
    free(collection); free(id);
    return w_done(&w);
}

/* MdbxCollectionSummary of a project. */
static void w_collection(W *w, const Obj *p) {
    w_str(w, p->id); w_str(w, p->title);
    w_ostr(w, NULL); w_u8(w, 0); /* collectionTypeId, profileSchemaVersion */
    w_ostr(w, p->parent); w_ostr(w, NULL); /* groupId, iconRef */
    w_bool(w, 0); w_bool(w, 0); /* favorite, archived */
    w_u32(w, 0); /* attachments: the stand-in keeps none */
    w_str(w, p->head); w_bool(w, p->deleted); w_str(w, p->updated);
}

/* Optional<MdbxCollectionSummary>: a project seen as a collection. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_collection_summary(uint64_t handle, RustBuffer id_, RustCallStatus *st) {
    char *id = arg_str(id_);
    W w = {0};
    Obj *p;
    (void)st;
    BEGIN(handle);
    p = find_obj(v, OBJ_PROJECT, id);
    w_u8(&w, p != NULL);
    if (p) w_collection(&w, p);
    END(handle);
    free(id);
    return w_done(&w);
}

/* ---- attachments ---- */

static Att *find_att(Vault *v, const char *id) {
    for (size_t i = 0; i < v->natts; i++)
        if (streq(v->atts[i].id, id)) return &v->atts[i];
    return NULL;
}

/* MdbxAttachmentWriteResult: the record (its content counted in chunks of chunk bytes), the commit. */
static RustBuffer attachment_result(const Att *a, uint64_t chunk, const char *commit, int already) {
    W w = {0};
    w_str(&w, a->id); w_str(&w, a->project); w_ostr(&w, a->entry); w_str(&w, a->name); w_ostr(&w, a->media);
    w_str(&w, "inline"); w_str(&w, a->hash); w_u64(&w, a->size); w_u64(&w, a->size);
    w_u32(&w, (uint32_t)(chunk ? (a->size + chunk - 1) / chunk : 1)); w_bool(&w, a->deleted);
    w_str(&w, commit); w_bool(&w, already);
    return w_done(&w);
}

/* Keeps the content beside the entry (or the project) that the request names, in a commit of its own;
 * the same operation id again answers the attachment it made. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_attachment_with_content(uint64_t handle, RustBuffer op_, RustBuffer request_,
                                                                             RustBuffer content_, RustBuffer limits_,
                                                                             RustCallStatus *st) {
    char *op = arg_str(op_);
    R rq = arg_reader(request_), rc = arg_reader(content_), rl = arg_reader(limits_);
    Att a = {0};
    uint64_t chunk = r_u64(&rl), max = r_u64(&rl);
    RustBuffer out = {0, 0, NULL};
    Commit *done;
    Obj *entry, *project;
    uint8_t digest[32];
    a.id = r_str(&rq); a.project = r_str(&rq); a.entry = r_ostr(&rq); a.name = r_str(&rq); a.media = r_ostr(&rq);
    a.data = r_bytes(&rc, &a.size);
    BEGIN(handle);
    entry = a.entry ? find_obj(v, OBJ_ENTRY, a.entry) : NULL;
    project = find_obj(v, OBJ_PROJECT, a.project);
    if (rq.bad || rc.bad || rl.bad) {
        fail(st, ERR_SERIALIZATION, fmt("malformed attachment request"));
    } else if ((done = find_op(v, op, "attachment_create")) != NULL && find_att(v, a.id)) {
        out = attachment_result(find_att(v, a.id), chunk, done->id, 1);
    } else if (find_att(v, a.id)) {
        fail(st, ERR_STORAGE, fmt("attachment %s already exists", a.id));
    } else if (a.size > max) {
        fail(st, ERR_STORAGE, fmt("attachment content of %zu bytes is over the limit of %llu", a.size, (unsigned long long)max));
    } else if (a.entry ? !entry || entry->deleted : !project || project->deleted) {
        fail(st, ERR_STORAGE, fmt("%s %s not found", a.entry ? "entry" : "project", a.entry ? a.entry : a.project));
    } else {
        Commit c = begin_commit(v, op, "attachment_create");
        sha256(a.data, a.size, digest);
        a.hash = malloc(65);
        hex(digest, 32, a.hash);
        PUSH(v->atts, v->natts, a);
        if (finish_commit(v, &c, st)) {
            out = attachment_result(&v->atts[v->natts - 1], chunk, c.id, 0);
            a = (Att){0};
        } else {
            v->natts--;
        }
    }
    END(handle);
    free(a.id); free(a.project); free(a.entry); free(a.name); free(a.media); free(a.hash); free(a.data); free(op);
    free(request_.data); free(content_.data); free(limits_.data);
    return out;
}

/* ---- revert ---- */

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_revert_commit(uint64_t handle, RustBuffer commit_, RustBuffer op_,
                                                            RustBuffer device_, RustCallStatus *st) {
    char *commit = arg_str(commit_), *op = arg_str(op_);
    RustBuffer out = {0, 0, NULL};
    Commit *target, *done;
    free(device_.data);
    BEGIN(handle);
    if ((done = find_op(v, op, "revert")) != NULL) {
        W w = {0};
        w_str(&w, done->id); w_u32(&w, (uint32_t)done->nch);
        out = w_done(&w);
    } else if ((target = find_commit(v, commit)) == NULL) {
        fail(st, ERR_STORAGE, fmt("commit %s not found", commit));
    } else {
        Commit c = begin_commit(v, op, "revert");
        size_t idx = (size_t)(target - v->commits);
        for (size_t i = v->commits[idx].nch; i-- > 0;) {
            Change *ch = &v->commits[idx].ch[i];
            Obj *cur = find_obj(v, ch->kind, ch->id);
            if (ch->before) put_obj(v, &c, ch->kind, ch->id, ch->before);
            else if (cur && !cur->deleted) {
                Obj n = *cur;
                n.deleted = 1;
                put_obj(v, &c, ch->kind, ch->id, &n);
            }
        }
        if (finish_commit(v, &c, st)) {
            W w = {0};
            Commit *last = &v->commits[v->ncommits - 1];
            w_str(&w, last->id); w_u32(&w, (uint32_t)last->nch);
            out = w_done(&w);
        }
    }
    END(handle);
    free(commit); free(op);
    return out;
}

/* ---- snapshots ---- */

static void w_snapshot_summary(W *w, const Snapshot *s) {
    w_str(w, s->id); w_str(w, s->base); w_str(w, s->hash); w_u64(w, s->bytes); w_str(w, s->at); w_str(w, s->device);
}

/* Adds an automatic snapshot of the objects as they are now, due for pruning at eligible. */
static void take_snapshot(Vault *v, const char *eligible) {
    Snapshot s = {0};
    W body = {0};
    uint8_t digest[32];
    s.id = new_id(); s.at = now_text(); s.device = strdup(v->device); s.base = strdup(head_commit(v));
    s.eligible = strdup(eligible); s.automatic = 1;
    s.objs = calloc(v->nobjs + 1, sizeof(Obj));
    for (size_t i = 0; i < v->nobjs; i++) { s.objs[i] = obj_copy(&v->objs[i]); w_obj(&body, &v->objs[i]); }
    s.nobjs = v->nobjs;
    sha256(body.p, body.len, digest);
    s.hash = malloc(65);
    hex(digest, 32, s.hash);
    s.bytes = body.len;
    free(body.p);
    PUSH(v->snaps, v->nsnaps, s);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_automatic_snapshot(uint64_t handle, RustBuffer eligible_,
                                                                        RustBuffer device_, RustCallStatus *st) {
    char *eligible = arg_str(eligible_);
    RustBuffer out = {0, 0, NULL};
    free(device_.data);
    BEGIN(handle);
    take_snapshot(v, eligible);
    if (save(v, st)) {
        W w = {0};
        w_snapshot_summary(&w, &v->snaps[v->nsnaps - 1]);
        out = w_done(&w);
    } else {
        Snapshot *last = &v->snaps[--v->nsnaps];
        for (size_t i = 0; i < last->nobjs; i++) obj_clear(&last->objs[i]);
        free(last->objs); free(last->id); free(last->at); free(last->device); free(last->base);
        free(last->eligible); free(last->hash);
    }
    END(handle);
    free(eligible);
    return out;
}

/* The newest limit automatic snapshots are kept (the plan's keepLatest); older ones whose retention
 * date has passed are candidates, at most MAX_PRUNE_CANDIDATES of them (hasMore tells of the rest). */
enum { MAX_PRUNE_CANDIDATES = 100 };

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_plan_automatic_snapshot_prune(uint64_t handle, int32_t limit,
                                                                            RustCallStatus *st) {
    const uint32_t keep = (uint32_t)limit;
    W w = {0};
    Snapshot **list;
    size_t n = 0, eligible = 0, taken = 0;
    uint64_t bytes = 0;
    char *now = now_text();
    (void)st;
    BEGIN(handle);
    list = malloc(sizeof(Snapshot *) * (v->nsnaps + 1));
    for (size_t i = v->nsnaps; i-- > 0;) /* newest first: snapshots are kept in creation order */
        if (v->snaps[i].automatic) list[n++] = &v->snaps[i];
    for (size_t i = 0; i < v->nprune; i++) free(v->prune_ids[i]);
    free(v->prune_ids); free(v->prune_token);
    v->prune_ids = NULL; v->nprune = 0; v->prune_token = new_id(); v->prune_keep = keep;
    for (size_t i = keep; i < n; i++) eligible += strcmp(list[i]->eligible, now) <= 0;
    w_str(&w, v->prune_token); w_u32(&w, keep);
    w_u32(&w, (uint32_t)(eligible < MAX_PRUNE_CANDIDATES ? eligible : MAX_PRUNE_CANDIDATES));
    for (size_t i = keep; i < n && taken < MAX_PRUNE_CANDIDATES; i++) {
        if (strcmp(list[i]->eligible, now) > 0) continue;
        w_snapshot_summary(&w, list[i]);
        w_str(&w, list[i]->eligible);
        PUSH(v->prune_ids, v->nprune, strdup(list[i]->id));
        bytes += list[i]->bytes;
        taken++;
    }
    w_bool(&w, eligible > taken);
    w_u64(&w, bytes);
    free(list);
    END(handle);
    free(now);
    return w_done(&w);
}

static void snap_remove(Vault *v, size_t i) {
    Snapshot *s = &v->snaps[i];
    for (size_t k = 0; k < s->nobjs; k++) obj_clear(&s->objs[k]);
    free(s->objs); free(s->id); free(s->at); free(s->device); free(s->base); free(s->eligible); free(s->hash);
    memmove(&v->snaps[i], &v->snaps[i + 1], sizeof *s * (--v->nsnaps - i));
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_prune_automatic_snapshots(uint64_t handle, RustBuffer token_, int32_t limit,
                                                                        RustBuffer device_, RustCallStatus *st) {
    char *token = arg_str(token_);
    RustBuffer out = {0, 0, NULL};
    free(device_.data);
    BEGIN(handle);
    if (!v->prune_token || !streq(token, v->prune_token)) {
        fail(st, ERR_STORAGE, fmt("unknown or stale snapshot prune plan %s", token));
    } else if ((uint32_t)limit != v->prune_keep) {
        fail(st, ERR_STORAGE, fmt("the prune keeps %u snapshots, its plan %s keeps %u", (uint32_t)limit, token, v->prune_keep));
    } else {
        Commit c = begin_commit(v, token, "snapshot_prune");
        W ids = {0};
        uint32_t deleted = 0;
        for (size_t i = 0; i < v->nprune; i++)
            for (size_t k = 0; k < v->nsnaps; k++)
                if (streq(v->snaps[k].id, v->prune_ids[i])) {
                    w_str(&ids, v->prune_ids[i]);
                    snap_remove(v, k);
                    deleted++;
                    break;
                }
        free(v->prune_token);
        v->prune_token = NULL;
        if (finish_commit(v, &c, st)) {
            W w = {0};
            w_str(&w, token); w_str(&w, v->commits[v->ncommits - 1].id);
            w_u32(&w, deleted); w_raw(&w, ids.p, ids.len);
            out = w_done(&w);
        }
        free(ids.p);
    }
    END(handle);
    free(token);
    return out;
}

/* Returns the objects to the snapshot's state in a new commit; objects made since are deleted. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_restore_snapshot(uint64_t handle, RustBuffer id_, RustBuffer device_,
                                                               RustCallStatus *st) {
    char *id = arg_str(id_);
    RustBuffer out = {0, 0, NULL};
    Snapshot *s = NULL;
    free(device_.data);
    BEGIN(handle);
    for (size_t i = 0; i < v->nsnaps; i++)
        if (streq(v->snaps[i].id, id)) s = &v->snaps[i];
    if (!s) {
        fail(st, ERR_STORAGE, fmt("snapshot %s not found", id));
    } else {
        Commit c = begin_commit(v, id, "snapshot_restore");
        for (size_t i = 0; i < s->nobjs; i++) {
            Obj *cur = find_obj(v, s->objs[i].kind, s->objs[i].id);
            if (!cur || obj_diff(cur, &s->objs[i], NULL)) put_obj(v, &c, s->objs[i].kind, s->objs[i].id, &s->objs[i]);
        }
        for (size_t i = 0; i < v->nobjs; i++) {
            int in_snapshot = 0;
            for (size_t k = 0; k < s->nobjs; k++)
                in_snapshot |= s->objs[k].kind == v->objs[i].kind && streq(s->objs[k].id, v->objs[i].id);
            if (!in_snapshot && !v->objs[i].deleted) {
                Obj n = v->objs[i];
                n.deleted = 1;
                put_obj(v, &c, n.kind, n.id, &n);
            }
        }
        if (finish_commit(v, &c, st)) {
            W w = {0};
            w_str(&w, v->commits[v->ncommits - 1].id); w_u32(&w, (uint32_t)v->commits[v->ncommits - 1].nch);
            out = w_done(&w);
        }
    }
    END(handle);
    free(id);
    return out;
}

/* ---- conflicts ---- */

static const char *kind_name(uint8_t kind) { return kind == OBJ_PROJECT ? "project" : "entry"; }

static void w_conflict(W *w, const Conflict *c) {
    w_str(w, c->id); w_str(w, kind_name(c->kind)); w_str(w, c->obj); w_str(w, c->base); w_str(w, c->local);
    w_str(w, c->incoming);
    w_u32(w, (uint32_t)c->nfields);
    for (size_t k = 0; k < c->nfields; k++) w_str(w, c->fields[k]);
    w_str(w, c->resolution); w_str(w, c->at); w_ostr(w, c->resolved_at);
}

static int conflict_order(const void *a, const void *b) {
    return strcmp((*(Conflict *const *)a)->id, (*(Conflict *const *)b)->id);
}

/* Unresolved conflicts ordered by id, after the cursor; filter, when given, is an object type
 * ("entry", "project") or an object id. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_unresolved_conflict_summaries(uint64_t handle, RustBuffer cursor_,
                                                                                 int32_t limit, RustBuffer filter_,
                                                                                 RustCallStatus *st) {
    R rc = arg_reader(cursor_), rf = arg_reader(filter_);
    char *cursor = r_ostr(&rc), *filter = r_ostr(&rf);
    W w = {0};
    Conflict **list;
    size_t n = 0, out;
    (void)st;
    BEGIN(handle);
    list = malloc(sizeof(Conflict *) * (v->nconflicts + 1));
    for (size_t i = 0; i < v->nconflicts; i++) {
        Conflict *c = &v->conflicts[i];
        if (c->resolved_at || (cursor && strcmp(c->id, cursor) <= 0)) continue;
        if (filter && *filter && !streq(filter, kind_name(c->kind)) && !streq(filter, c->obj)) continue;
        list[n++] = c;
    }
    qsort(list, n, sizeof(Conflict *), conflict_order);
    out = n < (uint32_t)limit ? n : (uint32_t)limit;
    w_u32(&w, (uint32_t)out);
    for (size_t i = 0; i < out; i++) w_conflict(&w, list[i]);
    w_ostr(&w, out < n && out > 0 ? list[out - 1]->id : NULL);
    free(list);
    END(handle);
    free(cursor); free(filter); free(cursor_.data); free(filter_.data);
    return w_done(&w);
}

/* LOCAL_WINS (1) keeps the vault's object; INCOMING_WINS (2) writes the incoming one in a new
 * commit. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_resolve_conflict(uint64_t handle, RustBuffer id_, RustBuffer choice_,
                                                               RustCallStatus *st) {
    char *id = arg_str(id_);
    R rc = arg_reader(choice_);
    uint32_t choice = r_u32(&rc);
    RustBuffer out = {0, 0, NULL};
    Conflict *c = NULL;
    free(choice_.data);
    BEGIN(handle);
    for (size_t i = 0; i < v->nconflicts; i++)
        if (streq(v->conflicts[i].id, id)) c = &v->conflicts[i];
    if (!c) {
        fail(st, ERR_STORAGE, fmt("conflict %s not found", id));
    } else if (c->resolved_at) {
        fail(st, ERR_STORAGE, fmt("conflict %s is already resolved", id));
    } else if (choice != 1 && choice != 2) {
        fail(st, ERR_SERIALIZATION, fmt("unknown conflict choice %u", choice));
    } else {
        int ok;
        free(c->resolution);
        c->resolution = strdup(choice == 1 ? "local_wins" : "incoming_wins");
        c->resolved_at = now_text();
        if (choice == 2) {
            Commit k = begin_commit(v, c->id, "conflict_resolution");
            put_obj(v, &k, c->kind, c->obj, c->theirs);
            ok = finish_commit(v, &k, st);
        } else {
            ok = save(v, st);
        }
        if (ok) {
            W w = {0};
            w_conflict(&w, c);
            out = w_done(&w);
        } else {
            free(c->resolution); free(c->resolved_at);
            c->resolution = strdup("unresolved");
            c->resolved_at = NULL;
        }
    }
    END(handle);
    free(id);
    return out;
}

/* ---- health ---- */

/* The project of a live entry when it is missing: absent (*project NULL) or deleted; 0 when it is there. */
static int project_missing(Vault *v, const Obj *o, Obj **project) {
    *project = o->kind == OBJ_ENTRY && !o->deleted ? find_obj(v, OBJ_PROJECT, o->parent) : NULL;
    return o->kind == OBJ_ENTRY && !o->deleted && (!*project || (*project)->deleted);
}

/* MdbxHealthCheckResult: a live entry whose project is missing (absent or deleted) is an error. */
static void w_health(W *w, Vault *v) {
    W issues = {0};
    uint32_t n = 0;
    Obj *p;
    for (size_t i = 0; i < v->nobjs; i++) {
        Obj *o = &v->objs[i];
        if (project_missing(v, o, &p)) {
            char *d = fmt("entry %s refers to the %s project %s", o->id, p ? "deleted" : "missing", o->parent);
            w_u32(&issues, 3); w_str(&issues, "missing_project"); w_str(&issues, d);
            free(d);
            n++;
        }
    }
    w_bool(w, n == 0);
    w_u32(w, n);
    w_raw(w, issues.p, issues.len);
    free(issues.p);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_health_check(uint64_t handle, RustCallStatus *st) {
    W w = {0};
    (void)st;
    BEGIN(handle);
    w_health(&w, v);
    END(handle);
    return w_done(&w);
}

/* One repair for each issue of the check, a choice for the user (a conflict item, its repair id the
 * entry's id): MISSING_TOMBSTONE for an absent project, ACTIVE_OBJECT_TOMBSTONE_CONFLICT for a
 * deleted one. No blockers. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_plan_health_repair(uint64_t handle, RustCallStatus *st) {
    W w = {0}, items = {0};
    uint32_t n = 0;
    Obj *p;
    (void)st;
    BEGIN(handle);
    free(v->repair_token);
    v->repair_token = new_id();
    for (size_t i = 0; i < v->nobjs; i++)
        if (project_missing(v, &v->objs[i], &p)) {
            w_str(&items, v->objs[i].id); w_u32(&items, p ? 3 : 1); w_str(&items, "entry"); w_str(&items, v->objs[i].id);
            w_u64(&items, p ? 1 : 0);
            n++;
        }
    w_str(&w, v->repair_token);
    w_u32(&w, 0); w_u32(&w, n); w_raw(&w, items.p, items.len); w_u32(&w, 0);
    w_bool(&w, 1);
    END(handle);
    free(items.p);
    return w_done(&w);
}

/* Carries out the plan's decisions in one commit, after a snapshot of the state before: KEEP_CONTENT
 * brings the entry's project back (restored, or made again under its id), DELETE_OBJECT deletes the
 * entry, CANCEL leaves it. The same operation id again answers the commit it made. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_apply_health_repair(uint64_t handle, RustBuffer token_, RustBuffer op_,
                                                                  RustBuffer decisions_, RustCallStatus *st) {
    char *token = arg_str(token_), *op = arg_str(op_);
    R r = arg_reader(decisions_);
    size_t n = r_count(&r);
    char **ids = calloc(n + 1, sizeof(char *));
    uint32_t *choices = calloc(n + 1, sizeof(uint32_t)), repaired = 0, cancelled = 0;
    RustBuffer out = {0, 0, NULL};
    Commit *done;
    char *err = NULL;
    Obj *o, *p;
    for (size_t i = 0; i < n; i++) { ids[i] = r_str(&r); choices[i] = r_u32(&r); }
    BEGIN(handle);
    if (!v->repair_token || !streq(token, v->repair_token)) {
        fail(st, ERR_STORAGE, fmt("unknown or stale health repair plan %s", token));
    } else if ((done = find_op(v, op, "health_repair")) != NULL) {
        W w = {0};
        w_u32(&w, 1); w_ostr(&w, NULL); w_ostr(&w, done->id); w_u64(&w, done->nch); w_bool(&w, 1);
        w_health(&w, v);
        out = w_done(&w);
    } else {
        for (size_t i = 0; i < n && !err; i++) {
            o = find_obj(v, OBJ_ENTRY, ids[i]);
            if (r.bad || choices[i] < 1 || choices[i] > 3) err = fmt("malformed repair decision");
            else if (!o || !project_missing(v, o, &p)) err = fmt("repair %s is not in plan %s", ids[i], token);
            else cancelled += choices[i] == 3;
        }
        if (err) {
            fail(st, ERR_STORAGE, err);
        } else if (cancelled == n) {
            W w = {0};
            w_u32(&w, n ? 2 : 3); /* CANCELLED, or NO_CHANGES for an empty plan */
            w_ostr(&w, NULL); w_ostr(&w, NULL);
            w_u64(&w, 0); w_bool(&w, 0);
            w_health(&w, v);
            out = w_done(&w);
        } else {
            char *now = now_text();
            Commit c = begin_commit(v, op, "health_repair");
            take_snapshot(v, now);
            for (size_t i = 0; i < n; i++) {
                Obj e, fresh;
                o = find_obj(v, OBJ_ENTRY, ids[i]);
                if (choices[i] == 3 || !project_missing(v, o, &p)) { repaired += choices[i] != 3; continue; }
                if (choices[i] == 2) {
                    e = *o;
                    e.deleted = 1;
                    put_obj(v, &c, OBJ_ENTRY, ids[i], &e);
                } else if (p) {
                    fresh = *p;
                    fresh.deleted = 0;
                    put_obj(v, &c, OBJ_PROJECT, fresh.id, &fresh);
                } else {
                    fresh = project_obj(o->parent, NULL, o->parent);
                    put_obj(v, &c, OBJ_PROJECT, fresh.id, &fresh);
                }
                repaired++;
            }
            if (finish_commit(v, &c, st)) {
                W w = {0};
                w_u32(&w, 1); w_ostr(&w, v->snaps[v->nsnaps - 1].id); w_ostr(&w, c.id);
                w_u64(&w, repaired); w_bool(&w, 0);
                w_health(&w, v);
                out = w_done(&w);
            } else {
                snap_remove(v, v->nsnaps - 1);
            }
            free(now);
        }
    }
    END(handle);
    for (size_t i = 0; i < n; i++) free(ids[i]);
    free(ids); free(choices); free(token); free(op); free(decisions_.data);
    return out;
}

/* ---- incremental sync ----
 * A checkpoint names a prefix of the commit log: commitInventory is "<count>:<sha-256 of the
 * commit ids>", deltaInventory "<changes>:<sha-256 of the changed object ids>". A segment holds the
 * commits after its base, sealed with the vault's key, in a file of the stand-in's own format. */

static void checkpoint_of(Vault *v, size_t n, char **commits, char **deltas) {
    Sha256 a, b;
    uint8_t da[32], db[32];
    char ha[65], hb[65];
    size_t changes = 0;
    sha_init(&a); sha_init(&b);
    for (size_t i = 0; i < n; i++) {
        sha_update(&a, v->commits[i].id, strlen(v->commits[i].id) + 1);
        for (size_t k = 0; k < v->commits[i].nch; k++) {
            sha_update(&b, v->commits[i].ch[k].id, strlen(v->commits[i].ch[k].id) + 1);
            changes++;
        }
    }
    sha_final(&a, da); sha_final(&b, db);
    hex(da, 32, ha); hex(db, 32, hb);
    *commits = fmt("%zu:%s", n, ha);
    *deltas = fmt("%zu:%s", changes, hb);
}

static void w_checkpoint(W *w, Vault *v, size_t n) {
    char *a, *b;
    checkpoint_of(v, n, &a, &b);
    w_str(w, a); w_str(w, b);
    free(a); free(b);
}

/* The length of the log prefix a checkpoint names, or -1. */
static long find_prefix(Vault *v, const char *commits) {
    for (size_t n = 0; n <= v->ncommits; n++) {
        char *a, *b;
        int same;
        checkpoint_of(v, n, &a, &b);
        same = streq(a, commits);
        free(a); free(b);
        if (same) return (long)n;
    }
    return -1;
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_incremental_sync_checkpoint(uint64_t handle, RustCallStatus *st) {
    W w = {0};
    (void)st;
    BEGIN(handle);
    w_checkpoint(&w, v, v->ncommits);
    END(handle);
    return w_done(&w);
}

/* A full backup (the vault file as it stands) at destination, and its checkpoint. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_incremental_sync_bootstrap(uint64_t handle, RustBuffer dest_,
                                                                                RustCallStatus *st) {
    char *dest = arg_str(dest_);
    RustBuffer out = {0, 0, NULL};
    BEGIN(handle);
    {
        W body = {0}, file = {0};
        w_state(&body, v);
        seal(v, VAULT_MAGIC, body.p, body.len, &file);
        if (write_file(dest, file.p, file.len)) {
            W w = {0};
            w_str(&w, v->vault_id); w_str(&w, "mdbx-ffi-standin-1"); w_u32(&w, 1); w_u64(&w, file.len);
            w_checkpoint(&w, v, v->ncommits);
            out = w_done(&w);
        } else {
            fail(st, ERR_STORAGE, fmt("cannot write %s: %s", dest, strerror(errno)));
        }
        free(body.p); free(file.p);
    }
    END(handle);
    free(dest);
    return out;
}

typedef struct {
    char *vault_id, *device, *transfer;
    uint32_t index;
    int last;
    char *base_c, *base_d, *result_c, *result_d;
    uint8_t *prev;
    size_t nprev;
    Commit *commits;
    size_t ncommits;
    uint8_t sha[32];
    uint64_t file_size;
} Segment;

static void segment_clear(Segment *s) {
    for (size_t i = 0; i < s->ncommits; i++) commit_clear(&s->commits[i]);
    free(s->commits); free(s->vault_id); free(s->device); free(s->transfer); free(s->base_c); free(s->base_d);
    free(s->result_c); free(s->result_d); free(s->prev);
}

/* MdbxIncrementalSyncSegmentInfo */
static RustBuffer segment_info(const Segment *s) {
    W w = {0};
    uint32_t deltas = 0;
    for (size_t i = 0; i < s->ncommits; i++) deltas += (uint32_t)s->commits[i].nch;
    w_str(&w, s->vault_id); w_str(&w, s->device); w_str(&w, s->transfer); w_u32(&w, s->index); w_bool(&w, s->last);
    w_str(&w, s->base_c); w_str(&w, s->base_d); w_str(&w, s->result_c); w_str(&w, s->result_d);
    w_u8(&w, !s->last);
    if (!s->last) { w_str(&w, s->transfer); w_u32(&w, s->index + 1); w_bytes(&w, s->sha, 32); }
    w_u32(&w, (uint32_t)s->ncommits); w_u32(&w, deltas);
    w_bytes(&w, s->sha, 32); w_u64(&w, s->file_size);
    return w_done(&w);
}

static int read_segment(Vault *v, const char *path, Segment *s, RustCallStatus *st) {
    uint8_t *data, *body, mode, salt[16], key[32];
    size_t n, len;
    R r;
    memset(s, 0, sizeof *s);
    if (!read_file(path, &data, &n)) {
        fail(st, ERR_STORAGE, fmt("cannot open segment %s: %s", path, strerror(errno)));
        return 0;
    }
    body = unseal(data, n, SEGMENT_MAGIC, NULL, 0, v->key, &mode, salt, key, &len, st);
    free(data);
    if (!body) return 0;
    sha256(body, len, s->sha);
    s->file_size = n;
    r = (R){body, len, 0, 0};
    s->vault_id = r_str(&r); s->device = r_str(&r); s->transfer = r_str(&r); s->index = r_u32(&r);
    s->last = r_u8(&r);
    s->base_c = r_str(&r); s->base_d = r_str(&r); s->result_c = r_str(&r); s->result_d = r_str(&r);
    s->prev = r_bytes(&r, &s->nprev);
    s->ncommits = r_count(&r);
    s->commits = calloc(s->ncommits + 1, sizeof(Commit));
    for (size_t i = 0; i < s->ncommits; i++) r_commit(&r, &s->commits[i]);
    free(body);
    if (r.bad || r.pos != r.len) {
        segment_clear(s);
        fail(st, ERR_SERIALIZATION, fmt("segment %s is damaged", path));
        return 0;
    }
    return 1;
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_export_incremental_sync_segment(uint64_t handle, RustBuffer dest_,
                                                                              RustBuffer base_, RustBuffer resume_,
                                                                              int32_t count, RustCallStatus *st) {
    char *dest = arg_str(dest_);
    R rb = arg_reader(base_), rr = arg_reader(resume_);
    char *base_c = r_str(&rb), *base_d = r_str(&rb), *transfer = NULL;
    uint32_t index = 0;
    uint8_t *prev = NULL;
    size_t nprev = 0;
    RustBuffer out = {0, 0, NULL};
    long from;
    if (r_u8(&rr)) { transfer = r_str(&rr); index = r_u32(&rr); prev = r_bytes(&rr, &nprev); }
    BEGIN(handle);
    from = find_prefix(v, base_c);
    if (rb.bad || rr.bad) {
        fail(st, ERR_SERIALIZATION, fmt("malformed checkpoint or resume"));
    } else if (from < 0) {
        fail(st, ERR_SYNC_PROTOCOL, fmt("the base checkpoint %s is not in this vault's history", base_c));
    } else {
        size_t to = (size_t)from + (uint32_t)count < v->ncommits ? (size_t)from + (uint32_t)count : v->ncommits;
        Segment s = {0};
        W body = {0}, file = {0};
        s.vault_id = v->vault_id; s.device = v->device; s.transfer = transfer ? transfer : new_id();
        s.index = index; s.last = to == v->ncommits;
        s.base_c = base_c; s.base_d = base_d;
        checkpoint_of(v, to, &s.result_c, &s.result_d);
        w_str(&body, s.vault_id); w_str(&body, s.device); w_str(&body, s.transfer); w_u32(&body, s.index);
        w_bool(&body, s.last); w_str(&body, s.base_c); w_str(&body, s.base_d); w_str(&body, s.result_c);
        w_str(&body, s.result_d); w_bytes(&body, prev, nprev);
        w_u32(&body, (uint32_t)(to - (size_t)from));
        for (size_t i = (size_t)from; i < to; i++) w_commit(&body, &v->commits[i]);
        sha256(body.p, body.len, s.sha);
        seal(v, SEGMENT_MAGIC, body.p, body.len, &file);
        s.file_size = file.len;
        s.commits = v->commits + from; s.ncommits = to - (size_t)from;
        if (write_file(dest, file.p, file.len)) out = segment_info(&s);
        else fail(st, ERR_STORAGE, fmt("cannot write %s: %s", dest, strerror(errno)));
        if (!transfer) free(s.transfer);
        free(s.result_c); free(s.result_d); free(body.p); free(file.p);
    }
    END(handle);
    free(dest); free(base_c); free(base_d); free(transfer); free(prev); free(base_.data); free(resume_.data);
    return out;
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_inspect_incremental_sync_segment(uint64_t handle, RustBuffer source_,
                                                                               RustCallStatus *st) {
    char *source = arg_str(source_);
    RustBuffer out = {0, 0, NULL};
    Segment s;
    BEGIN(handle);
    if (read_segment(v, source, &s, st)) {
        out = segment_info(&s);
        segment_clear(&s);
    }
    END(handle);
    free(source);
    return out;
}

static int commit_known(Vault *v, const char *id) { return id && *id && find_commit(v, id) != NULL; }

/* Applies the segment's commits the vault doesn't have. A change applies when the vault's object
 * is still at the change's base (or already equal to its result); otherwise a conflict is recorded
 * and the vault's object stays. A commit building on a commit the vault lacks is not applied. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_apply_incremental_sync_segment(uint64_t handle, RustBuffer source_,
                                                                             RustBuffer base_, RustBuffer resume_,
                                                                             RustCallStatus *st) {
    char *source = arg_str(source_);
    R rb = arg_reader(base_), rr = arg_reader(resume_);
    char *base_c = r_str(&rb), *base_d = r_str(&rb), *transfer = NULL;
    uint32_t index = 0;
    uint8_t *prev = NULL;
    size_t nprev = 0;
    RustBuffer out = {0, 0, NULL};
    Segment s;
    if (r_u8(&rr)) { transfer = r_str(&rr); index = r_u32(&rr); prev = r_bytes(&rr, &nprev); }
    BEGIN(handle);
    if (read_segment(v, source, &s, st)) {
        if (!streq(s.vault_id, v->vault_id)) {
            fail(st, ERR_SYNC_PROTOCOL, fmt("segment of vault %s, not of this vault", s.vault_id));
        } else if (!streq(s.base_c, base_c) || !streq(s.base_d, base_d)) {
            fail(st, ERR_SYNC_PROTOCOL, fmt("segment base %s is not the expected base %s", s.base_c, base_c));
        } else if (transfer && (!streq(transfer, s.transfer) || index != s.index || nprev != s.nprev ||
                                memcmp(prev, s.prev, nprev) != 0)) {
            fail(st, ERR_SYNC_PROTOCOL, fmt("segment %u of transfer %s does not continue the transfer", s.index, s.transfer));
        } else {
            uint32_t applied = 0, skipped = 0, conflicts = 0, missing = 0;
            for (size_t i = 0; i < s.ncommits; i++) {
                Commit *in = &s.commits[i], c = {0};
                int orphan = 0;
                if (find_commit(v, in->id)) { skipped++; continue; }
                for (size_t k = 0; k < in->nch; k++)
                    orphan |= in->ch[k].before && *in->ch[k].before->head && !commit_known(v, in->ch[k].before->head);
                if (orphan) { missing++; continue; }
                c = *in;
                c.seq = v->ncommits ? v->commits[v->ncommits - 1].seq + 1 : 1;
                c.ch = NULL; c.nch = 0;
                c.id = strdup(in->id); c.op = strdup(in->op); c.kind = strdup(in->kind);
                c.device = strdup(in->device); c.at = strdup(in->at);
                for (size_t k = 0; k < in->nch; k++) {
                    Change *ch = &in->ch[k];
                    Obj *cur = find_obj(v, ch->kind, ch->id);
                    int at_base = ch->before ? cur && streq(cur->head, ch->before->head) : cur == NULL;
                    if (at_base) {
                        put_obj(v, &c, ch->kind, ch->id, ch->after);
                    } else if (!(cur && ch->after && obj_diff(cur, ch->after, NULL) == 0)) {
                        Conflict x = {0};
                        x.id = new_id(); x.kind = ch->kind; x.obj = strdup(ch->id);
                        x.base = strdup(ch->before ? ch->before->head : "");
                        x.local = strdup(cur ? cur->head : "");
                        x.incoming = strdup(in->id);
                        if (cur && ch->after) x.nfields = obj_diff(cur, ch->after, &x.fields);
                        else {
                            x.fields = malloc(sizeof(char *));
                            x.fields[0] = strdup(cur ? "deleted" : "created");
                            x.nfields = 1;
                        }
                        x.resolution = strdup("unresolved"); x.at = now_text(); x.theirs = obj_new(ch->after);
                        if (!x.theirs && cur) { x.theirs = obj_new(cur); x.theirs->deleted = 1; }
                        PUSH(v->conflicts, v->nconflicts, x);
                        conflicts++;
                    }
                }
                PUSH(v->commits, v->ncommits, c);
                applied++;
            }
            if (save(v, st)) {
                W w = {0};
                w_str(&w, s.result_c); w_str(&w, s.result_d);
                w_u8(&w, !s.last);
                if (!s.last) { w_str(&w, s.transfer); w_u32(&w, s.index + 1); w_bytes(&w, s.sha, 32); }
                w_u32(&w, applied); w_u32(&w, skipped); w_u32(&w, conflicts); w_u32(&w, missing);
                out = w_done(&w);
            }
        }
        segment_clear(&s);
    }
    END(handle);
    free(source); free(base_c); free(base_d); free(transfer); free(prev); free(base_.data); free(resume_.data);
    return out;
}

/* ---- external blobs: files in "<vault>.blobs/", partial ones as "<id>.part" ---- */

static char *blob_path(Vault *v, const char *id, const char *suffix, RustCallStatus *st) {
    char *dir;
    if (!*id || strchr(id, '/') || strcmp(id, ".") == 0 || strcmp(id, "..") == 0) {
        fail(st, ERR_STORAGE, fmt("invalid blob id %s", id));
        return NULL;
    }
    dir = fmt("%s.blobs", v->path);
    mkdir(dir, 0700);
    free(dir);
    return fmt("%s.blobs/%s%s", v->path, id, suffix);
}

static BlobRef *find_blob(Vault *v, const char *id) {
    for (size_t i = 0; i < v->nblobs; i++)
        if (streq(v->blobs[i].id, id)) return &v->blobs[i];
    return NULL;
}

static long long file_size(const char *path) {
    struct stat sb;
    return stat(path, &sb) == 0 ? (long long)sb.st_size : -1;
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_write_external_blob_chunk(uint64_t handle, RustBuffer id_, uint64_t offset,
                                                                   uint64_t total, RustBuffer bytes_, int8_t is_final,
                                                                   RustCallStatus *st) {
    char *id = arg_str(id_), *part, *done;
    R r = arg_reader(bytes_);
    size_t n;
    uint8_t *bytes = r_bytes(&r, &n);
    BEGIN(handle);
    part = blob_path(v, id, ".part", st);
    done = part ? fmt("%s.blobs/%s", v->path, id) : NULL;
    if (part) {
        int fd = -1;
        if (offset + n > total) {
            fail(st, ERR_STORAGE, fmt("chunk at %llu of %zu bytes passes the blob's size %llu",
                                      (unsigned long long)offset, n, (unsigned long long)total));
        } else if ((fd = open(part, O_WRONLY | O_CREAT, 0600)) < 0 ||
                   pwrite(fd, bytes, n, (off_t)offset) != (ssize_t)n) {
            fail(st, ERR_STORAGE, fmt("cannot write %s: %s", part, strerror(errno)));
        } else {
            BlobRef *ref = find_blob(v, id);
            if (!ref) { BlobRef b = {strdup(id), total}; PUSH(v->blobs, v->nblobs, b); }
            else ref->size = total;
            if (is_final) {
                long long size = file_size(part);
                if (size != (long long)total)
                    fail(st, ERR_STORAGE, fmt("blob %s has %lld of %llu bytes", id, size, (unsigned long long)total));
                else if (rename(part, done) != 0)
                    fail(st, ERR_STORAGE, fmt("cannot write %s: %s", done, strerror(errno)));
            }
            if (st->code == 0) save(v, st);
        }
        if (fd >= 0) close(fd);
    }
    END(handle);
    free(part); free(done); free(id); free(bytes); free(bytes_.data);
}

int8_t uniffi_mdbx_ffi_fn_method_mdbxvault_has_external_blob(uint64_t handle, RustBuffer id_, uint64_t size,
                                                             RustCallStatus *st) {
    char *id = arg_str(id_), *path;
    int8_t has = 0;
    BEGIN(handle);
    path = blob_path(v, id, "", st);
    has = path && file_size(path) == (long long)size;
    END(handle);
    free(path); free(id);
    return has;
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_read_external_blob_chunk(uint64_t handle, RustBuffer id_, uint64_t offset,
                                                                       uint64_t expected, int32_t max_bytes,
                                                                       RustCallStatus *st) {
    char *id = arg_str(id_), *path;
    RustBuffer out = {0, 0, NULL};
    BEGIN(handle);
    path = blob_path(v, id, "", st);
    if (path) {
        long long size = file_size(path);
        if (size < 0) fail(st, ERR_STORAGE, fmt("external blob %s is missing", id));
        else if ((uint64_t)size != expected)
            fail(st, ERR_STORAGE, fmt("external blob %s has %lld bytes, not %llu", id, size, (unsigned long long)expected));
        else if (offset > (uint64_t)size)
            fail(st, ERR_STORAGE, fmt("offset %llu is past the end of blob %s", (unsigned long long)offset, id));
        else {
            size_t n = (uint64_t)size - offset < (uint32_t)max_bytes ? (size_t)((uint64_t)size - offset) : (uint32_t)max_bytes;
            uint8_t *buf = malloc(n ? n : 1);
            int fd = open(path, O_RDONLY);
            if (fd < 0 || pread(fd, buf, n, (off_t)offset) != (ssize_t)n) {
                fail(st, ERR_STORAGE, fmt("cannot read %s: %s", path, strerror(errno)));
            } else {
                W w = {0};
                w_str(&w, id); w_u64(&w, (uint64_t)size); w_u64(&w, offset); w_bytes(&w, buf, n);
                w_bool(&w, offset + n >= (uint64_t)size);
                out = w_done(&w);
            }
            if (fd >= 0) close(fd);
            free(buf);
        }
    }
    END(handle);
    free(path); free(id);
    return out;
}

static int blob_order(const void *a, const void *b) {
    return strcmp(((const BlobRef *)a)->id, ((const BlobRef *)b)->id);
}

/* The blobs the vault knows, ordered by id, after the cursor: AVAILABLE when the file has the
 * declared size, SIZE_MISMATCH when it has another, MISSING when there is none. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_external_blob_references(uint64_t handle, RustBuffer cursor_,
                                                                            int32_t limit, RustCallStatus *st) {
    R rc = arg_reader(cursor_);
    char *cursor = r_ostr(&rc);
    W w = {0}, items = {0};
    uint32_t n = 0;
    const char *last = NULL;
    size_t i;
    (void)st;
    BEGIN(handle);
    qsort(v->blobs, v->nblobs, sizeof(BlobRef), blob_order);
    for (i = 0; i < v->nblobs && n < (uint32_t)limit; i++) {
        BlobRef *b = &v->blobs[i];
        char *path;
        long long size;
        if (cursor && strcmp(b->id, cursor) <= 0) continue;
        path = fmt("%s.blobs/%s", v->path, b->id);
        size = file_size(path);
        free(path);
        w_str(&items, b->id);
        w_u8(&items, 1); w_u64(&items, b->size);
        w_u32(&items, size < 0 ? 2 : (uint64_t)size == b->size ? 1 : 3);
        last = b->id;
        n++;
    }
    w_u64(&w, v->nblobs); w_u64(&w, v->nblobs);
    w_u32(&w, n); w_raw(&w, items.p, items.len);
    w_ostr(&w, i < v->nblobs ? last : NULL);
    free(items.p);
    END(handle);
    free(cursor); free(cursor_.data);
    return w_done(&w);
}

static Lease *find_lease(Vault *v, const char *blob) {
    for (size_t i = 0; i < v->nleases; i++)
        if (streq(v->leases[i].blob, blob)) return &v->leases[i];
    return NULL;
}

/* A lease of ttl_ms from now_ms; refused while another owner's lease runs. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_acquire_external_blob_lease(uint64_t handle, RustBuffer id_,
                                                                          RustBuffer owner_, int64_t ttl_ms,
                                                                          int64_t now_ms, RustCallStatus *st) {
    char *id = arg_str(id_), *owner = arg_str(owner_);
    RustBuffer out = {0, 0, NULL};
    Lease *l;
    BEGIN(handle);
    l = find_lease(v, id);
    if (l && !streq(l->owner, owner) && l->expires_ms > now_ms) {
        fail(st, ERR_STORAGE, fmt("external blob %s is leased by %s", id, l->owner));
    } else {
        if (!l) { Lease n = {strdup(id), strdup(owner), 0}; PUSH(v->leases, v->nleases, n); l = &v->leases[v->nleases - 1]; }
        free(l->owner);
        l->owner = strdup(owner);
        l->expires_ms = now_ms + ttl_ms;
        if (save(v, st)) {
            W w = {0};
            w_str(&w, id); w_str(&w, owner); w_u64(&w, (uint64_t)(l->expires_ms / 1000));
            out = w_done(&w);
        }
    }
    END(handle);
    free(id); free(owner);
    return out;
}

static void drop_lease(Vault *v, const char *blob, const char *owner) {
    Lease *l = find_lease(v, blob);
    if (l && streq(l->owner, owner)) {
        free(l->blob); free(l->owner);
        *l = v->leases[--v->nleases];
    }
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_release_external_blob_lease(uint64_t handle, RustBuffer id_, RustBuffer owner_,
                                                                     RustCallStatus *st) {
    char *id = arg_str(id_), *owner = arg_str(owner_);
    BEGIN(handle);
    drop_lease(v, id, owner);
    save(v, st);
    END(handle);
    free(id); free(owner);
}

/* Drops the partial file of a transfer and the owner's lease. */
void uniffi_mdbx_ffi_fn_method_mdbxvault_abort_external_blob_transfer(uint64_t handle, RustBuffer id_, RustBuffer owner_,
                                                                      RustCallStatus *st) {
    char *id = arg_str(id_), *owner = arg_str(owner_), *part;
    BEGIN(handle);
    part = blob_path(v, id, ".part", st);
    if (part) {
        unlink(part);
        drop_lease(v, id, owner);
        save(v, st);
    }
    END(handle);
    free(part); free(id); free(owner);
}

/* ---- history and snapshot listings ----
 * Pages run newest first; a cursor is the position of the next item, as text. */

static size_t page_start(RustBuffer cursor_) {
    R r = arg_reader(cursor_);
    char *cursor = r_ostr(&r);
    size_t start = cursor ? strtoul(cursor, NULL, 10) : 0;
    free(cursor); free(cursor_.data);
    return start;
}

static void w_page_end(W *w, size_t next, size_t total) {
    char *c = next < total ? fmt("%zu", next) : NULL;
    w_ostr(w, c);
    free(c);
}

/* MdbxCommitHistoryPage: each commit with its changes (create, update or delete, and the fields). */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_history(uint64_t handle, int32_t limit, RustBuffer cursor_,
                                                                  RustCallStatus *st) {
    size_t start = page_start(cursor_), i;
    W w = {0};
    (void)st;
    BEGIN(handle);
    size_t end = start + (size_t)(limit > 0 ? limit : 0);
    if (end > v->ncommits) end = v->ncommits;
    w_u32(&w, (uint32_t)(end > start ? end - start : 0));
    for (i = start; i < end; i++) {
        const Commit *c = &v->commits[v->ncommits - 1 - i];
        w_str(&w, c->id); w_str(&w, c->device); w_u64(&w, c->seq); w_str(&w, c->kind); w_str(&w, "vault");
        w_str(&w, c->at); w_ostr(&w, c->op); w_ostr(&w, c->kind); w_ostr(&w, NULL); w_ostr(&w, NULL);
        w_u32(&w, (uint32_t)c->nch);
        for (size_t k = 0; k < c->nch; k++) {
            const Change *ch = &c->ch[k];
            char **fields = NULL;
            size_t nf = ch->before && ch->after ? obj_diff(ch->before, ch->after, &fields) : 0;
            w_str(&w, kind_name(ch->kind)); w_str(&w, ch->id);
            w_str(&w, !ch->before ? "create" : (!ch->after || (ch->after->deleted && !ch->before->deleted)) ? "delete" : "update");
            w_u32(&w, (uint32_t)nf);
            for (size_t f = 0; f < nf; f++) { w_str(&w, fields[f]); free(fields[f]); }
            free(fields);
        }
        w_u32(&w, i + 1 < v->ncommits ? 1 : 0);
        if (i + 1 < v->ncommits) w_str(&w, v->commits[v->ncommits - 2 - i].id);
        w_bool(&w, 0);
    }
    w_page_end(&w, end, v->ncommits);
    END(handle);
    return w_done(&w);
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_snapshot_summaries(uint64_t handle, int32_t limit, RustBuffer cursor_,
                                                                      RustCallStatus *st) {
    size_t start = page_start(cursor_);
    W w = {0};
    (void)st;
    BEGIN(handle);
    size_t end = start + (size_t)(limit > 0 ? limit : 0);
    if (end > v->nsnaps) end = v->nsnaps;
    w_u32(&w, (uint32_t)(end > start ? end - start : 0));
    for (size_t i = start; i < end; i++) w_snapshot_summary(&w, &v->snaps[v->nsnaps - 1 - i]);
    w_page_end(&w, end, v->nsnaps);
    END(handle);
    return w_done(&w);
}

/* MdbxSnapshotDeleteResult: the snapshot is dropped in a commit of its own. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_delete_snapshot(uint64_t handle, RustBuffer id_, RustBuffer device_,
                                                              RustCallStatus *st) {
    char *id = arg_str(id_);
    RustBuffer out = {0, 0, NULL};
    long found = -1;
    free(device_.data);
    BEGIN(handle);
    for (size_t i = 0; i < v->nsnaps; i++)
        if (streq(v->snaps[i].id, id)) found = (long)i;
    if (found < 0) {
        fail(st, ERR_STORAGE, fmt("snapshot %s not found", id));
    } else {
        Commit c = begin_commit(v, id, "snapshot_delete");
        snap_remove(v, (size_t)found);
        if (finish_commit(v, &c, st)) {
            W w = {0};
            w_str(&w, v->commits[v->ncommits - 1].id); w_str(&w, id);
            out = w_done(&w);
        }
    }
    END(handle);
    free(id);
    return out;
}

/* The live objects of one side as structure nodes; status compares each with the other side. */
static void w_nodes(W *w, const Obj *objs, size_t n, const Obj *other, size_t nother, const char *missing) {
    uint32_t live = 0;
    for (size_t i = 0; i < n; i++) live += !objs[i].deleted;
    w_u32(w, live);
    for (size_t i = 0; i < n; i++) {
        const Obj *o = &objs[i], *peer = NULL;
        uint32_t children = 0;
        if (o->deleted) continue;
        for (size_t k = 0; k < nother; k++)
            if (other[k].kind == o->kind && streq(other[k].id, o->id) && !other[k].deleted) peer = &other[k];
        for (size_t k = 0; k < n; k++) children += !objs[k].deleted && streq(objs[k].parent, o->id);
        w_str(w, o->id); w_ostr(w, o->parent); w_str(w, o->title); w_str(w, kind_name(o->kind)); w_str(w, o->title);
        w_str(w, !peer ? missing : obj_diff(o, peer, NULL) ? "changed" : "unchanged");
        w_u32(w, children); w_str(w, o->payload);
    }
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_snapshot_structure_preview(uint64_t handle, RustBuffer id_,
                                                                             RustCallStatus *st) {
    char *id = arg_str(id_);
    RustBuffer out = {0, 0, NULL};
    Snapshot *s = NULL;
    BEGIN(handle);
    for (size_t i = 0; i < v->nsnaps; i++)
        if (streq(v->snaps[i].id, id)) s = &v->snaps[i];
    if (!s) {
        fail(st, ERR_STORAGE, fmt("snapshot %s not found", id));
    } else {
        W w = {0};
        uint32_t cur = 0, old = 0;
        w_str(&w, id);
        w_nodes(&w, v->objs, v->nobjs, s->objs, s->nobjs, "added");
        w_nodes(&w, s->objs, s->nobjs, v->objs, v->nobjs, "removed");
        for (size_t i = 0; i < v->nobjs; i++) cur += !v->objs[i].deleted && v->objs[i].kind == OBJ_ENTRY;
        for (size_t i = 0; i < s->nobjs; i++) old += !s->objs[i].deleted && s->objs[i].kind == OBJ_ENTRY;
        w_u32(&w, cur); w_u32(&w, old);
        out = w_done(&w);
    }
    END(handle);
    free(id);
    return out;
}

/* MdbxCollectionSummaryPage: the projects that aren't deleted, in creation order. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_collection_summaries(uint64_t handle, int32_t limit, RustBuffer cursor_,
                                                                        RustCallStatus *st) {
    size_t start = page_start(cursor_), live = 0, taken = 0;
    W w = {0}, items = {0};
    (void)st;
    BEGIN(handle);
    for (size_t i = 0; i < v->nobjs; i++) {
        if (v->objs[i].kind != OBJ_PROJECT || v->objs[i].deleted) continue;
        if (live++ >= start && taken < (size_t)(limit > 0 ? limit : 0)) { w_collection(&items, &v->objs[i]); taken++; }
    }
    w_u32(&w, (uint32_t)taken); w_raw(&w, items.p, items.len);
    w_page_end(&w, start + taken, live);
    free(items.p);
    END(handle);
    return w_done(&w);
}

/* Optional<MdbxObjectSummary>: an entry, whatever its project (schema version 1). */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_get_object_summary(uint64_t handle, RustBuffer id_, RustCallStatus *st) {
    char *id = arg_str(id_);
    W w = {0};
    Obj *o;
    (void)st;
    BEGIN(handle);
    o = find_obj(v, OBJ_ENTRY, id);
    w_u8(&w, o != NULL);
    if (o) {
        w_str(&w, o->id); w_str(&w, o->parent); w_str(&w, o->type); w_str(&w, o->title); w_u32(&w, 1);
        w_str(&w, o->head); w_bool(&w, o->deleted); w_str(&w, o->updated);
    }
    END(handle);
    free(id);
    return w_done(&w);
}

/* ---- single-item writes: each one command in a commit of its own ---- */

/* Applies the one command in cmd as a commit of kind; 1 on success, else the error is set. */
static int write_one(Vault *v, W *cmd, const char *kind, RustCallStatus *st) {
    char *op = new_id(), *err;
    int variant = ERR_STORAGE, ok = 0;
    R r = {cmd->p, cmd->len, 0, 0};
    Commit c = begin_commit(v, op, kind);
    err = apply_command(v, &c, &r, &variant);
    if (err) {
        roll_back(v, &c);
        commit_clear(&c);
        fail(st, variant, err);
    } else {
        ok = finish_commit(v, &c, st);
    }
    free(op); free(cmd->p);
    return ok;
}

static RustBuffer entry_record(Vault *v, const char *id) {
    W w = {0};
    Obj *o = find_obj(v, OBJ_ENTRY, id);
    w_str(&w, o->id); w_str(&w, o->parent); w_str(&w, o->type); w_str(&w, o->title); w_str(&w, o->payload);
    w_bool(&w, o->deleted);
    return w_done(&w);
}

/* ProjectRecord of a new project with a new id. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_project(uint64_t handle, RustBuffer title_, RustCallStatus *st) {
    char *title = arg_str(title_), *id = new_id();
    RustBuffer out = {0, 0, NULL};
    W cmd = {0};
    w_u32(&cmd, 1); w_str(&cmd, id); w_str(&cmd, title);
    BEGIN(handle);
    if (write_one(v, &cmd, "create_project", st)) {
        W w = {0};
        w_str(&w, id); w_str(&w, title);
        out = w_done(&w);
    }
    END(handle);
    free(title); free(id);
    return out;
}

/* EntryRecord of a new entry with a new id. */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_create_entry(uint64_t handle, RustBuffer project_, RustBuffer type_,
                                                           RustBuffer title_, RustBuffer payload_, RustCallStatus *st) {
    char *project = arg_str(project_), *type = arg_str(type_), *title = arg_str(title_), *payload = arg_str(payload_);
    char *id = new_id();
    RustBuffer out = {0, 0, NULL};
    W cmd = {0};
    w_u32(&cmd, 7); w_str(&cmd, id); w_str(&cmd, project); w_str(&cmd, type); w_str(&cmd, title); w_str(&cmd, payload);
    BEGIN(handle);
    if (write_one(v, &cmd, "create_entry", st)) out = entry_record(v, id);
    END(handle);
    free(project); free(type); free(title); free(payload); free(id);
    return out;
}

RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_update_entry(uint64_t handle, RustBuffer project_, RustBuffer id_,
                                                           RustBuffer type_, RustBuffer title_, RustBuffer payload_,
                                                           RustCallStatus *st) {
    char *project = arg_str(project_), *id = arg_str(id_), *type = arg_str(type_), *title = arg_str(title_);
    char *payload = arg_str(payload_);
    RustBuffer out = {0, 0, NULL};
    W cmd = {0};
    w_u32(&cmd, 8); w_str(&cmd, id); w_str(&cmd, project); w_str(&cmd, type); w_str(&cmd, title); w_str(&cmd, payload);
    BEGIN(handle);
    if (write_one(v, &cmd, "update_entry", st)) out = entry_record(v, id);
    END(handle);
    free(project); free(id); free(type); free(title); free(payload);
    return out;
}

void uniffi_mdbx_ffi_fn_method_mdbxvault_delete_entry(uint64_t handle, RustBuffer project_, RustBuffer id_, RustCallStatus *st) {
    char *project = arg_str(project_), *id = arg_str(id_);
    W cmd = {0};
    w_u32(&cmd, 9); w_str(&cmd, id); w_str(&cmd, project);
    BEGIN(handle);
    write_one(v, &cmd, "delete_entry", st);
    END(handle);
    free(project); free(id);
}

/* Sequence<MdbxCommitDiffItem>: each object a commit changed, before and after (payloads in full). */
RustBuffer uniffi_mdbx_ffi_fn_method_mdbxvault_list_commit_diff(uint64_t handle, RustBuffer id_, RustCallStatus *st) {
    char *id = arg_str(id_);
    RustBuffer out = {0, 0, NULL};
    Commit *c;
    BEGIN(handle);
    if ((c = find_commit(v, id)) == NULL) {
        fail(st, ERR_STORAGE, fmt("commit %s not found", id));
    } else {
        W w = {0};
        w_u32(&w, (uint32_t)c->nch);
        for (size_t i = 0; i < c->nch; i++) {
            const Change *ch = &c->ch[i];
            const Obj *b = ch->before, *a = ch->after;
            char **fields = NULL;
            size_t nf = b && a ? obj_diff(b, a, &fields) : 0;
            w_str(&w, c->id); w_str(&w, kind_name(ch->kind)); w_str(&w, ch->id);
            w_ostr(&w, a ? a->parent : b ? b->parent : NULL);
            w_ostr(&w, b ? b->title : NULL); w_ostr(&w, a ? a->title : NULL);
            w_ostr(&w, b ? b->payload : NULL); w_ostr(&w, a ? a->payload : NULL);
            w_u8(&w, b != NULL); if (b) w_bool(&w, b->deleted);
            w_bool(&w, a ? a->deleted : 1);
            w_u32(&w, (uint32_t)nf);
            for (size_t f = 0; f < nf; f++) { w_str(&w, fields[f]); free(fields[f]); }
            free(fields);
            w_str(&w, c->at);
        }
        out = w_done(&w);
    }
    END(handle);
    free(id);
    return out;
}

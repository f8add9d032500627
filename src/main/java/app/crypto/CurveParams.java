/*
 * Holds sizes derived from a field bit size, and builds a PrecomputeTable that throws unless
 * fieldSize is odd and below 65536.
 */
package app.crypto;

class CurveParams {
    private int fieldSize;
    private int coordByteCount;
    private int order;
    private int glvEndoSize;
    private int halfByteSize;
    private int cofactor;
    private int coordProps;
    private int glvEndoParallelism;
    private int glvEndoMaxDepth;
    private final PrecomputeTable precomputeParams;

    public CurveParams(int fieldSize, int coordByteCount, int order, int glvEndoBits, int cofactor, int coordProps) {
        this.fieldSize = fieldSize;
        this.coordByteCount = coordByteCount;
        this.order = order;
        this.cofactor = cofactor;
        this.coordProps = coordProps;
        this.halfByteSize = this.coordByteCount / 2;
        this.glvEndoSize = glvEndoBits / 8;
        // Bit counts are rounded up to bytes, because + binds tighter than >>>; a fieldSize of 255
        // gives 32 here and 64 on the next line.
        this.glvEndoParallelism = this.fieldSize + 7 >>> 3;
        this.glvEndoMaxDepth = this.fieldSize * 2 + 7 >>> 3;
        this.precomputeParams = new PrecomputeTable(this.fieldSize);
    }
}

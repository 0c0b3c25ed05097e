package unnamed;

public class BlockContinuation extends mn {
    public final wk0 block;

    public BlockContinuation(wk0 block, ey context, int capacity, ok overflow) {
        super(context, capacity, overflow);
        this.block = block;
    }

    @Override
    public Object c(ay1 collector, dx continuation) {
        // A suspension marker is passed straight through, and any other result of the block
        // becomes t03.a.
        Object result = block.h(collector, continuation);
        if (result == py.COROUTINE_SUSPENDED) {
            return result;
        }
        return t03.a;
    }

    @Override
    public mn d(ey context, int capacity, ok overflow) {
        return new BlockContinuation(this.block, context, capacity, overflow);
    }

    @Override
    public final String toString() {
        return "block[" + block + "] -> " + super.toString();
    }
}

// Stand-in for Mixin.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
    private boolean cancelled;
    private R returnValue;

    public boolean isCancelled() { return cancelled; }

    /**
     * Always allowed; Mixin throws when uncancellable.
     */
    public void cancel() { cancelled = true; }

    public void setReturnValue(R returnValue) {
        cancel();
        this.returnValue = returnValue;
    }

    public R getReturnValue() { return returnValue; }
}

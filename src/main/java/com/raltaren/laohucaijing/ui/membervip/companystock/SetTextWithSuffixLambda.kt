package com.raltaren.laohucaijing.ui.membervip.companystock

// Default no-op callback used by setTextWithSuffix
internal object SetTextWithSuffixLambda : (CharSequence)->Unit {
    /**
     * Ignores the text, so callers relying on the default get no callback effect.
     */
    override fun invoke(it: CharSequence) {

    }
}

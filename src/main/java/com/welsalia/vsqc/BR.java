package com.welsalia.vsqc;

/** Binding variable ids; the numbers the code passes by value keep theirs. */
public class BR {
    public static final int _all = 0;
    public static final int onClickListener = 20;
    public static final int onClickClose = 21;
    public static final int page = 25;
    public static final int config = 30;
    public static final int viewModel = 37;
    public static final int vm = 38;
}

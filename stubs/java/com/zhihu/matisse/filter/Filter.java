// Stand-in for Matisse's Filter: decides whether a picked file is accepted.
package com.zhihu.matisse.filter;

public abstract class Filter {
    /** @return true to accept the picked file at this path */
    public abstract boolean accept(String path);
}

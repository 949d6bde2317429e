// Stand-in for Luban (top.zibin.luban), which no registry serves: which files to compress.
package top.zibin.luban;

public interface CompressionPredicate {
    /** True when the file at the path is to be compressed; false hands it back as it is. */
    boolean apply(String path);
}

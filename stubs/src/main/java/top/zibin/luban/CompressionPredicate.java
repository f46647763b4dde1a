// Stand-in for Luban's compression filter (top.zibin.luban), which no registry serves.
package top.zibin.luban;

public interface CompressionPredicate {
    /** True when the image at this path should be compressed. */
    boolean apply(String path);
}

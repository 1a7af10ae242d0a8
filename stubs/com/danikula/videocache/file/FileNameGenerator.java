// Stand-in for AndroidVideoCache 2.7.x (com.danikula.videocache, not served by any registry): only the members this app calls.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}

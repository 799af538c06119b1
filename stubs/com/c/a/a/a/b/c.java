// Stand-in for Universal Image Loader's Md5FileNameGenerator under its short name (com.c.a.a.a.b.c): the served one.
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}

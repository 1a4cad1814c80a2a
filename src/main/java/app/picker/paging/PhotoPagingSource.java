package app.picker.paging;

import androidx.paging.PagingSource;

import da.c_2;

import java.util.List;

import qh.e_2;

/**
 * Loads photos a page at a time, using the page number as the key. A null key starts at page 0.
 */
public final class PhotoPagingSource extends PagingSource {
    public static final int PAGE_SIZE = 30;
    public final e_2 loader;

    public PhotoPagingSource(AlbumPhotoLoader pageLoader) {
        this.loader = pageLoader;
    }

    @Override
    public final LoadResult.Page load(LoadParams params) {
        Integer num = (Integer) params.getKey();
        if (num == null) {
            num = 0;
        }
        int page = num.intValue();
        int loadSize = params.getLoadSize();
        // The offset is the page size times the page number, so page 2 asks for loadSize items from
        // offset 60; a first load of several pages moves the next key past all of them.
        List list = (List) this.loader.G(loadSize, PAGE_SIZE * page);
        Integer prevKey = page > 0 ? page - 1 : null;
        // Page 0 passes a null previous key. An empty page passes null where the other branch
        // passes the page after those loaded.
        if (list.isEmpty()) {
            c_2.g(list, "data");
            return new LoadResult.Page(list, prevKey, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        c_2.g(list, "data");
        return new LoadResult.Page(list, prevKey, page + loadSize / PAGE_SIZE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}

/*
 * Keeps a Lucene full-text index of NIMIndexRecord objects in one directory and answers keyword
 * searches over it. The constructor opens the directory, an IndexWriter, a TrackingIndexWriter
 * wrapping it and a SearcherManager fed by the same writer. Adds and deletes go through the
 * tracking writer, and each write method then commits through the plain writer before returning.
 * Reads acquire a searcher, build a Boolean query from the keyword with a fixed type filter and an
 * optional session filter, sort hits by the time field with the largest value first, map them to
 * records and release the searcher. A sync version number is kept per account in
 * SharedPreferences: syncRecords advances it, and deleteByType and deleteAll reset it to 0.
 */
package com.netease.nimlib.lucene.index;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.netease.nimlib.AccountHelper;
import com.netease.nimlib.log.sdk.util.LogUtil2;
import com.netease.nimlib.search.keyword.parse.QueryTokenizer;
import com.netease.nimlib.search.model.NIMIndexRecord;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TrackingIndexWriter;
import org.apache.lucene.portmobile.file.Paths;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.NumericRangeQuery;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.PrefixQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ReferenceManager;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.SearcherFactory;
import org.apache.lucene.search.SearcherManager;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.grouping.GroupDocs;
import org.apache.lucene.search.grouping.GroupingSearch;
import org.apache.lucene.search.grouping.TopGroups;
import org.apache.lucene.store.FSDirectory;

/**
 * Query methods are synchronized on the instance. The write and delete methods are not, so they
 * can run while a search is in progress.
 */
public final class LuceneIndex {

    private final String TAG = "LuceneIndex";
    private final String VERSION_KEY = "VERSION";
    /**
     * Group limit used by queryAll when the caller passes a maxSize of zero or less.
     */
    private final int DEFAULT_PAGE_SIZE = 1000;
    /**
     * Hit cap for querySession, and the page size that the paged queries use when given zero or
     * less.
     */
    private final int MAX_RESULT_COUNT = 10000;
    private final boolean debugEnabled = false;
    private final String indexPath;
    private final Context context;
    private final boolean dirty = false;
    /**
     * Opened in the constructor and closed in close().
     */
    private org.apache.lucene.store.c directory;
    private IndexWriter writer;
    /**
     * Wraps writer. Every add and delete in this class goes through it, while commits go through
     * writer directly.
     */
    private TrackingIndexWriter trackingWriter;
    /**
     * Built on the writer, so an acquired searcher can see changes that have not yet been
     * committed.
     */
    private ReferenceManager<IndexSearcher> searcherManager;

    public LuceneIndex(Context context, String indexPath) {
        this.context = context;
        this.indexPath = indexPath;

        try {
            // Any failure in these four steps is only logged, and the fields from the failing step
            // onward stay null.
            directory = FSDirectory.open(Paths.get(this.indexPath));
            writer = new IndexWriter(directory, new IndexWriterConfig(new org.apache.lucene.analysis.a.a()));
            trackingWriter = new TrackingIndexWriter(writer);
            // The true argument asks the manager to apply all deletes, so documents deleted
            // through the writer do not show up in searches.
            searcherManager = new SearcherManager(writer, true, new SearcherFactory());
            LogUtil2.info(TAG, "open lucene index success, path=" + this.indexPath);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "open lucene index error, e=" + e.getMessage(), e);
        }
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public final void close() {
        try {
            // Each nested finally makes sure the next close is attempted even if the step before
            // it throws. Any exception that escapes is logged, not rethrown.
            try {
                // Committing first makes pending adds and deletes durable before the writer
                // closes.
                writer.commit();
            } finally {
                try {
                    writer.close();
                } finally {
                    try {
                        directory.close();
                    } finally {
                        searcherManager.close();
                    }
                }
            }
            LogUtil2.info(TAG, "close lucene index success");
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "close lucene index error, e=" + e.getMessage(), e);
        }
    }

    /**
     * Deletes every document whose TYPE term is "65536", the same type value every query here
     * filters on. It then resets the stored version to 0, and it does this before the commit runs.
     */
    public final boolean deleteByType() {
        boolean result = false;
        try {
            Term term = new Term(FieldNames.TYPE, Long.valueOf(65536L).toString());
            trackingWriter.deleteDocuments(term);
            saveVersion(0);
            result = true;
        } catch (Throwable e) {
            LogUtil2.error(TAG, "delete (type) error, e=" + e.getMessage(), e);
        } finally {
            // The result stays true only if both the delete and the commit succeed. The commit
            // runs even when the delete has thrown.
            result &= commitSucceeded();
        }

        if (result) {
            LogUtil2.debug(TAG, "delete (type) success");
        }

        return result;
    }

    /**
     * 清空索引
     */
    public final boolean deleteAll() {
        boolean result = false;
        try {
            // Clears the whole index, whatever the type, and then resets the stored version to 0.
            trackingWriter.deleteAll();
            saveVersion(0);
            result = true;
        } catch (Throwable e) {
            LogUtil2.error(TAG, "delete all error, e=" + e.getMessage(), e);
        } finally {
            result &= commitSucceeded();
        }

        if (result) {
            LogUtil2.debug(TAG, "delete all success");
        }

        return result;
    }

    /**
     * 新增一组索引记录，并更新版本
     *
     * @param seqId   索引记录对应的版本
     * @param records 需要插入索引记录
     */
    public final boolean syncRecords(long seqId, List<NIMIndexRecord> records) {
        // An empty or null list counts as success and leaves the stored version unchanged.
        if (records == null || records.isEmpty()) {
            return true;
        }
        boolean result = insertRecords(records);
        // The version advances only when both the inserts and the commit succeed. For example, a
        // failed sync to 42 leaves getVersion at its previous value.
        if (result) {
            saveVersion(seqId);
        } else {
            LogUtil2.warn(TAG, "sync to seqId " + seqId + " failed");
        }
        return result;
    }

    /**
     * 插入一组索引记录
     *
     * @param records 索引记录
     */
    private boolean insertRecords(Collection<NIMIndexRecord> records) {
        if (records == null || records.isEmpty()) {
            return true;
        }
        boolean result = false;
        try {
            for (NIMIndexRecord r : records) {
                // Null records and records with null or empty content are skipped silently. They
                // do not make the call fail.
                boolean valid = (r != null && !TextUtils.isEmpty(r.content));
                if (valid) {
                    trackingWriter.addDocument(RecordMapper.toDocument(r));
                }
            }
            result = true;
        } catch (Throwable e) {
            LogUtil2.error(TAG, "insert index error, e=" + e.getMessage(), e);
        } finally {
            // The commit also runs after a failure partway through the loop. Documents added
            // before the failure are therefore committed, while the method returns false and
            // syncRecords does not save the version.
            result &= commitSucceeded();
        }

        return result;
    }

    /**
     * 查询指定关键字的匹配结果总数
     *
     * @param keyword   关键字
     * @param sessionId 会话ID
     */
    public final synchronized int countSessionMatches(String keyword, String sessionId) {
        // Returns 0 when no searcher can be obtained.
        IndexSearcher searcher = acquireSearcher();
        int result = 0;
        if (searcher == null) {
            return result;
        }
        try {
            Query query = buildQuery(keyword, sessionId);
            // A hit count of Integer.MAX_VALUE just makes totalHits reflect every match. The count
            // does not depend on how many hits are collected.
            TopDocs docs = searcher.search(query, Integer.MAX_VALUE);
            result = docs.totalHits;
            Log.i(TAG, "total match count=" + docs.totalHits);
        } catch (org.apache.lucene.a.a.a e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "querySessionMatchCount parse error", e);
        } catch (IOException e) {
            LogUtil2.error(TAG, "querySessionMatchCount error", e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                LogUtil2.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * 根据type和dataId删除索引
     */
    public final boolean deleteByTypeAndDataId(long dataId) {
        boolean result = false;
        try {
            // The id is matched as its decimal string, so 12 matches the term "12" exactly.
            Term idTerm = new Term(FieldNames.DATA_ID, Long.valueOf(dataId).toString());
            TermQuery idTermQuery = new TermQuery(idTerm);

            Term typeTerm = new Term(FieldNames.TYPE, Long.valueOf(65536L).toString());
            TermQuery typeTermQuery = new TermQuery(typeTerm);

            // Both clauses are MUST, so only documents with this dataId and the fixed type are
            // deleted.
            BooleanQuery.Builder bb = new BooleanQuery.Builder();
            bb.add(idTermQuery, BooleanClause.Occur.MUST);
            bb.add(typeTermQuery, BooleanClause.Occur.MUST);
            BooleanQuery query = bb.build();
            trackingWriter.deleteDocuments(query);
            result = true;
        } catch (Throwable e) {
            LogUtil2.error(TAG, "delete (type,dataid) error, e=" + e.getMessage(), e);
        } finally {
            result &= commitSucceeded();
        }

        if (result) {
            LogUtil2.debug(TAG, "delete (type,dataid) success");
        }

        return result;
    }

    public final long getVersion() {
        SharedPreferences p = getPreferences();
        // Returns 0 when no version has been saved for the current account yet.
        return p.getLong(VERSION_KEY, 0);
    }

    private void saveVersion(long version) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(VERSION_KEY, version);
        // apply() writes asynchronously. An immediate getVersion still sees the new value, because
        // the in-memory preferences are updated at once.
        editor.apply();
    }

    /**
     * 根据type和id删除索引
     */
    public final boolean deleteByTypeAndId(String id) {
        boolean result = false;
        try {
            // The id is matched as an exact, unanalyzed term. It is the same ID field that
            // buildQuery uses for sessionId.
            Term idTerm = new Term(FieldNames.ID, id);
            TermQuery idTermQuery = new TermQuery(idTerm);

            Term typeTerm = new Term(FieldNames.TYPE, Long.valueOf(65536L).toString());
            TermQuery typeTermQuery = new TermQuery(typeTerm);

            BooleanQuery.Builder bb = new BooleanQuery.Builder();
            bb.add(idTermQuery, BooleanClause.Occur.MUST);
            bb.add(typeTermQuery, BooleanClause.Occur.MUST);
            BooleanQuery query = bb.build();
            trackingWriter.deleteDocuments(query);
            result = true;
        } catch (Throwable e) {
            LogUtil2.error(TAG, "delete (type,id) error, e=" + e.getMessage(), e);
        } finally {
            result &= commitSucceeded();
        }

        if (result) {
            LogUtil2.debug(TAG, "delete (type,id) success");
        }

        return result;
    }

    /**
     * 根据 (type,id) 和 timeRange 删除索引
     */
    public final boolean deleteByTypeIdAndRange(String id, long start, long end) {
        boolean result = false;
        try {
            Term idTerm = new Term(FieldNames.ID, id);
            TermQuery idQuery = new TermQuery(idTerm);

            Term typeTerm = new Term(FieldNames.TYPE, Long.valueOf(65536L).toString());
            TermQuery typeQuery = new TermQuery(typeTerm);

            // Both bounds are exclusive. For example, start 100 and end 200 deletes only documents
            // with times 101 to 199.
            NumericRangeQuery<Long> rangeQuery = NumericRangeQuery.newLongRange(FieldNames.TIME, start, end, false, false);

            BooleanQuery.Builder bb = new BooleanQuery.Builder();
            bb.add(idQuery, BooleanClause.Occur.MUST);
            bb.add(typeQuery, BooleanClause.Occur.MUST);
            bb.add(rangeQuery, BooleanClause.Occur.MUST);
            BooleanQuery query = bb.build();
            trackingWriter.deleteDocuments(query);
            result = true;
        } catch (Throwable e) {
            LogUtil2.error(TAG, "delete (type,id) error, e=" + e.getMessage(), e);
        } finally {
            result &= commitSucceeded();
        }

        if (result) {
            LogUtil2.debug(TAG, "delete (type,id) success");
        }

        return result;
    }

    /**
     * 根据多个关键字搜索
     *
     * @param keyword 待搜索的关键字
     * @param maxSize 返回结果数的上限
     * @return 索引记录列表
     */
    public final synchronized List<NIMIndexRecord> queryAll(String keyword, int maxSize) {
        // If maxSize is 0 or negative, up to 1000 groups are returned.
        int limit = maxSize <= 0 ? DEFAULT_PAGE_SIZE : maxSize;
        Sort group = newDescendingSort();
        // Hits are grouped by their ID value, so each group gathers the matches sharing one ID.
        GroupingSearch gp = new GroupingSearch(FieldNames.ID);
        gp.a(group);
        gp.b(group);
        gp.a(1);
        gp.a(true);
        // Collected documents and their scores are cached in up to 16 MB of memory for the
        // grouping pass.
        gp.setCachingInMB(16.0, true);
        gp.c(false);
        gp.b(false);

        List<NIMIndexRecord> list = new ArrayList<>();
        IndexSearcher searcher = acquireSearcher();
        // Unlike the session queries, this returns an empty list rather than null when no searcher
        // is available.
        if (searcher == null) {
            return list;
        }
        try {
            LogUtil2.info(TAG, "queryAll keyword=" + keyword);
            Query query = buildQuery(keyword, null);
            // Group offset 0 and at most limit groups are returned.
            TopGroups groups = gp.search(searcher, query, 0, limit);
            // Flattens the groups into one list in group order. Each record is built from its
            // stored document and its group's value.
            for (GroupDocs gd : groups.groups) {
                for (ScoreDoc sd : gd.scoreDocs) {
                    // Each hit is loaded from the searcher and paired with its group's data.
                    NIMIndexRecord r = RecordMapper.toGroupedRecord(searcher.doc(sd.doc), gd.e);
                    list.add(r);
                }
            }
        } catch (org.apache.lucene.a.a.a e) {
            LogUtil2.error(TAG, "queryAll parse error, keyword=" + keyword + ", e=" + e.getMessage(), e);
        } catch (IOException e) {
            LogUtil2.error(TAG, "queryAll error, keyword=" + keyword + ", e=" + e.getMessage(), e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                LogUtil2.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }
        return list;
    }

    /**
     * 根据多个关键字 (按时间逆序) 在指定的sessionId内进行搜索，并返回scoreDoc
     *
     * @param keyword   待搜索的关键字
     * @param sessionId 会话ID
     * @return 索引记录列表
     */
    public final synchronized List<NIMIndexRecord> querySession(String keyword, String sessionId) {
        IndexSearcher searcher = acquireSearcher();
        List<NIMIndexRecord> recordList = null;
        // Returns null, not an empty list, when no searcher is available. Callers must handle
        // null.
        if (searcher == null) {
            return recordList;
        }
        try {
            LogUtil2.info(TAG, "querySession keyword=" + keyword);
            Query query = buildQuery(keyword, sessionId);
            Sort sort = newDescendingSort();
            // At most 10000 hits, sorted by time with the largest first. The two false arguments
            // skip computing document scores and the max score.
            TopDocs docs = searcher.search(query, MAX_RESULT_COUNT, sort, false, false);
            // The capacity comes from totalHits, which can exceed the number of hits actually
            // returned.
            recordList = new ArrayList<>(docs.totalHits);
            for (ScoreDoc sd : docs.scoreDocs) {
                NIMIndexRecord r = RecordMapper.toRecord(searcher.doc(sd.doc), sd);
                recordList.add(r);
            }
        } catch (org.apache.lucene.a.a.a e) {
            LogUtil2.error(TAG, "querySession parse error", e);
        } catch (IOException e) {
            LogUtil2.error(TAG, "querySession error", e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                LogUtil2.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }
        return recordList;
    }

    /**
     * 分页查询
     *
     * @param keyword   关键字
     * @param sessionId 会话ID
     * @param pageIndex 页号
     * @param pageSize  页大小
     */
    public final synchronized List<NIMIndexRecord> querySessionPage(String keyword, String sessionId, int pageIndex, int pageSize) {
        // Page numbers start at 1, and any value of 0 or less is treated as the first page.
        if (pageIndex <= 0) {
            pageIndex = 1;
        }
        if (pageSize <= 0) {
            pageSize = MAX_RESULT_COUNT;
        }
        Sort sort = newDescendingSort();
        IndexSearcher searcher = acquireSearcher();
        List<NIMIndexRecord> recordList = null;
        if (searcher == null) {
            return recordList;
        }
        try {
            LogUtil2.info(TAG, "querySessionPage keyword=" + keyword + ", pageIndex=" + pageIndex + ", pageSize=" + pageSize);

            Query query = buildQuery(keyword, sessionId);
            ScoreDoc scoreDoc = null;
            // The first page needs no anchor, and searchAfter with a null ScoreDoc starts from the
            // top.
            if (pageIndex != 1) {
                // the last hit before the requested page is the anchor for searchAfter
                int start = (pageIndex - 1) * pageSize;
                TopDocs docs = searcher.search(query, start, sort, false, false);
                int off;
                // Example: pageIndex 3, pageSize 20 and 25 total hits. start is 40, only 25 hits
                // come back, so off is 25 and the anchor is the 25th hit. The following
                // searchAfter then returns an empty page.
                if (start > docs.totalHits) {
                    off = docs.totalHits;
                } else {
                    off = start;
                }
                // When there are no hits, off is 0, the anchor stays null and the final search
                // returns nothing anyway.
                if (off > 0) {
                    scoreDoc = docs.scoreDocs[off - 1];
                }
            }
            // Uses the same sort as the anchor search, so paging stays consistent with it.
            TopDocs docs = searcher.searchAfter(scoreDoc, query, pageSize, sort, false, false);
            recordList = toRecords(docs, searcher);
        } catch (org.apache.lucene.a.a.a e) {
            LogUtil2.error(TAG, "querySessionPage parse error", e);
        } catch (IOException e) {
            LogUtil2.error(TAG, "querySessionPage error", e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                LogUtil2.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }
        return recordList;
    }

    /**
     * 根据scoreDoc查询下一页
     *
     * @param scoreDoc  上页的scoreDoc
     * @param keyword   关键字
     * @param sessionId 会话ID
     * @param pageSize  页大小
     */
    public final synchronized List<NIMIndexRecord> querySessionNextPage(String keyword, String sessionId, NIMIndexRecord scoreDoc, int pageSize) {
        // A pageSize of zero or less means up to 10000 hits.
        int limit = pageSize <= 0 ? MAX_RESULT_COUNT : pageSize;
        Sort sort = newDescendingSort();
        ScoreDoc sd;
        // Expects the record's doc field to hold a ScoreDoc. Any other type throws
        // ClassCastException here, before the try block, so it reaches the caller. A null record
        // or doc starts from the first page.
        if (scoreDoc != null && scoreDoc.doc != null) {
            sd = (ScoreDoc) scoreDoc.doc;
        } else {
            sd = null;
        }
        IndexSearcher searcher = acquireSearcher();
        List<NIMIndexRecord> recordList = null;
        if (searcher == null) {
            return recordList;
        }
        try {
            LogUtil2.info(TAG, "querySessionNextPage keyword=" + keyword);
            Query query = buildQuery(keyword, sessionId);
            // Returns the hits sorted after the given anchor, with the largest time first.
            TopDocs docs = searcher.searchAfter(sd, query, limit, sort, false, false);
            recordList = toRecords(docs, searcher);
        } catch (org.apache.lucene.a.a.a e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "querySessionNextPage parse error", e);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "querySessionNextPage error", e);
        } finally {
            try {
                searcherManager.release(searcher);
            } catch (IOException e) {
                LogUtil2.error(TAG, "searchManager release error, e=" + e.getMessage(), e);
            }
        }

        return recordList;
    }

    /**
     * 根据指定关键字和分页大小，统计总页数
     */
    public final synchronized int countPages(String keyword, String sessionId, int pageSize) {
        // A pageSize of zero or less means one page holds everything. For example, 45 matches
        // gives 1 page and 0 matches gives 0 pages.
        int size = pageSize <= 0 ? Integer.MAX_VALUE : pageSize;
        int count = countSessionMatches(keyword, sessionId);
        // Ceiling division: 45 matches with size 20 gives 45 / 20 + 1 = 3, and 40 matches gives
        // exactly 2.
        int pageNum = count % size == 0 ? count / size : (count / size + 1);
        return pageNum;
    }

    /**
     * Catches every failure so that the write methods can fold the commit outcome into their
     * result with &=.
     */
    private boolean commitSucceeded() {
        try {
            writer.commit();
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil2.error(TAG, "IndexWriter commit error, e=" + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Returns null on any failure. Every caller checks for null before its try block, so release
     * is never called with null.
     */
    private IndexSearcher acquireSearcher() {
        IndexSearcher searcher = null;
        try {
            searcherManager.f();
            // Each searcher acquired here must be handed back with searcherManager.release, which
            // every caller does in a finally block.
            searcher = searcherManager.acquire();
        } catch (Throwable e) {
            LogUtil2.error(TAG, "getSearcher error, e=" + e.getMessage(), e);
        }
        if (searcher == null) {
            LogUtil2.warn(TAG, "getSearcher return null");
        }
        return searcher;
    }

    private SharedPreferences getPreferences() {
        // Without a logged-in account, the literal "null" is used, so the file becomes
        // LUCENE_NULL_65536.
        String searchAccount = AccountHelper.getAccount() != null ? AccountHelper.getAccount() : "null";
        // One preferences file per account, with the account upper-cased, so accounts differing
        // only in case share a version.
        SharedPreferences sp = context.getSharedPreferences("LUCENE_" + searchAccount.toUpperCase() + "_65536", Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * keyword must not be null because trim() is called on it. Each token returned by
     * QueryTokenizer becomes one MUST clause, so every token has to match.
     */
    private static BooleanQuery buildQuery(String keyword, String sessionId) throws org.apache.lucene.a.a.a {
        keyword = keyword.trim();
        List<Pair<String, Boolean>> wrapperList = QueryTokenizer.INSTANCE.tokenize(keyword);
        BooleanQuery.Builder builder = new BooleanQuery.Builder();
        // A null sessionId searches across all IDs. FILTER clauses restrict the results without
        // affecting scoring.
        if (sessionId != null) {
            Query sq = new TermQuery(new Term(FieldNames.ID, sessionId));
            builder.add(sq, BooleanClause.Occur.FILTER);
        }

        Query typeQuery = new TermQuery(new Term(FieldNames.TYPE, Long.valueOf(65536L).toString()));
        // Every search is limited to the same "65536" type value that the delete methods use.
        builder.add(typeQuery, BooleanClause.Occur.FILTER);
        for (Pair<String, Boolean> item : wrapperList) {
            // A token flagged true must appear as an exact phrase. Any other token matches content
            // terms that begin with it.
            if (item.second) {
                PhraseQuery mpq = buildPhraseQuery(item.first);
                builder.add(mpq, BooleanClause.Occur.MUST);
            } else {
                PrefixQuery qp = new PrefixQuery(new Term(FieldNames.CONTENT, item.first));
                builder.add(qp, BooleanClause.Occur.MUST);
            }
        }

        BooleanQuery query = builder.build();
        return query;
    }

    /**
     * Splits the word into one term per char and requires them to be adjacent and in order,
     * because slop is 0. For example, "abc" becomes the terms "a", "b", "c" in sequence.
     */
    private static PhraseQuery buildPhraseQuery(String word) {
        PhraseQuery.Builder pb = new PhraseQuery.Builder();
        pb.setSlop(0);
        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            String unigramStr = "" + ch;
            Term unigramTerm = new Term(FieldNames.CONTENT, unigramStr);
            pb.add(unigramTerm);
        }

        PhraseQuery query = pb.build();
        return query;
    }

    private static Sort newDescendingSort() {
        // The true flag reverses the natural long order, so larger TIME values come first.
        Sort group = new Sort(new SortField(FieldNames.TIME, SortField.Type.LONG, true));
        return group;
    }

    /**
     * A null TopDocs gives null. Otherwise each ScoreDoc is loaded from the searcher and mapped,
     * keeping the sort order.
     */
    private static List<NIMIndexRecord> toRecords(TopDocs docs, IndexSearcher searcher) throws IOException {
        if (docs == null) {
            return null;
        }

        List<NIMIndexRecord> recordList = new ArrayList<>(docs.scoreDocs.length);
        for (ScoreDoc sd : docs.scoreDocs) {
            NIMIndexRecord r = RecordMapper.toRecord(searcher.doc(sd.doc), sd);
            recordList.add(r);
        }
        return recordList;
    }
}

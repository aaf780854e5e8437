/*
 * Holds the result of one UI job: a message kind derived from the job, and paging state for a list
 * of search results. Whenever setJob, setResult, setItems or addItem runs, decideType recomputes
 * the kind from the job code, the outcome and whether any items exist, so the kind follows the
 * last of those calls. forwardPage and viewMessage read the kind to choose how the result is
 * shown. setPageNavigatorInfo stores the total and a 1-based page and derives 0-based indices, and
 * the navigation getters turn those back into 1-based numbers.
 */
package com.samsung.nms.ui.common.lib;

import java.util.Vector;

public class SResultBean {

    /**
     * Defaults describe a successful search with no items, so the kind is RESULT_NO_DATA until an
     * item is added.
     */
    private int job = Constants.SEARCH;
    private int result = Constants.RESULT_SUCCESS;
    private int type = Constants.RESULT_NO_DATA;
    private boolean multipleJob = false;
    private String message = "";
    private String[] title;
    private Vector items = new Vector();
    /**
     * Ten rows per page and ten pages per group, so one group covers 100 rows.
     */
    private static final int PAGE_COUNT = 10;
    private static final int ROW_COUNT = PAGE_COUNT;
    private static final int ROW_COUNT_PER_GROUP = ROW_COUNT * PAGE_COUNT;
    private int totalItemCount;
    private int startItemIndex;
    private int startPageIndex;
    private int currPageIndex;
    private int lastPageIndex;
    private int currGroupIndex;
    private int lastGroupIndex;
    private String queryString;

    public SResultBean() {
    }

    /**
     * new SResultBean(GET) is already classed as RESULT_GET_SUCCESS, since the outcome defaults to
     * success.
     */
    public SResultBean(int job) {
        setJob(job);
    }

    // Paging Navigator
    public int getTotalItemCount() {
        return this.totalItemCount;
    }

    public int getTotalPageCount() {
        return getLastPageNumber();
    }

    public int getStartItemNumber() {
        return this.startItemIndex + 1;
    }

    public int getFirstPageNumber() {
        return 0 + 1;
    }

    public int getCurrPageNumber() {
        return this.currPageIndex + 1;
    }

    public int getLastPageNumber() {
        return this.lastPageIndex + 1;
    }

    /**
     * Jumps a whole group back or forward from the group's first page; with startPageIndex 10
     * these give pages 1 and 21.
     */
    public int getPrevGroupPageNumber() {
        return this.startPageIndex - ROW_COUNT + 1;
    }

    public int getNextGroupPageNumber() {
        return this.startPageIndex + ROW_COUNT + 1;
    }

    /**
     * True whenever the current page is past the first one, not when it is the first page.
     */
    public boolean isOnFirstPage() {
        return this.currPageIndex > 0;
    }

    public boolean isOnPrevGroup() {
        return this.currGroupIndex > 0 && this.currGroupIndex <= this.lastGroupIndex;
    }

    public boolean isOnPrevPage() {
        return this.currPageIndex > 0 && this.currPageIndex <= this.lastPageIndex;
    }

    public boolean isOnNextPage() {
        return this.currPageIndex >= 0 && this.currPageIndex < this.lastPageIndex;
    }

    public boolean isOnNextGroup() {
        return this.currGroupIndex >= 0 && this.currGroupIndex < this.lastGroupIndex;
    }

    /**
     * True whenever a later page exists, meaning the current page is before the last.
     */
    public boolean isOnLastPage() {
        return this.currPageIndex < this.lastPageIndex;
    }


    /**
     * Lists up to ten 1-based page numbers, starting at the group's first page and stopping at the
     * last page; startPageIndex 20 with lastPageIndex 24 returns 21 to 25. If the start is past
     * the last page, the loop never runs and the result is the single number 1 from the untouched
     * first slot.
     */
    public int[] getPageNumbers() {
        int[] pageIndexes = new int[PAGE_COUNT];

        int availableCount = 0;
        for (int i = 0, page = this.startPageIndex; i < PAGE_COUNT && page <= this.lastPageIndex; i++, page++) {
            pageIndexes[i] = this.startPageIndex + i;
            availableCount = i;
        }
        ++availableCount;

        int[] pageNumbers = new int[availableCount];
        for (int i = 0; i < availableCount; i++) {
            pageNumbers[i] = pageIndexes[i] + 1;
        }

        return pageNumbers;
    }

    public String getQueryString() {
        return this.queryString;
    }

    /**
     * currpage is 1-based. A total of 245 and page 13 give currPageIndex 12, startItemIndex 120,
     * startPageIndex 10, lastPageIndex 24, currGroupIndex 1 and lastGroupIndex 2.
     */
    public void setPageNavigatorInfo(int totalcount, int currpage) {
        setTotalItemCount(totalcount);
        setCurrPageIndex(currpage - 1);

        runPageNavigator();
    }

    private void setTotalItemCount(int count) {
        this.totalItemCount = count;
    }

    private void setCurrPageIndex(int index) {
        this.currPageIndex = index;
    }

    private void runPageNavigator() { // must be called at least once
        this.startItemIndex = this.currPageIndex * ROW_COUNT;
        // Rounds the first row down to a multiple of 100, then turns rows into a page index,
        // giving the first page of the current group.
        this.startPageIndex = (this.startItemIndex / ROW_COUNT_PER_GROUP) * ROW_COUNT_PER_GROUP / ROW_COUNT;
        // A total of 0 gives (0 - 1) / 10 = 0, because Java integer division truncates toward
        // zero, so an empty result still has one page.
        this.lastPageIndex = (this.totalItemCount - 1) / ROW_COUNT;
        this.currGroupIndex = this.currPageIndex / PAGE_COUNT;
        this.lastGroupIndex = this.lastPageIndex / PAGE_COUNT;
    }
    // ~Paging Navigator

    public void setQueryString(String qString) {
        this.queryString = qString;
    }

    public int getJob() {
        return this.job;
    }

    public int getResult() {
        return this.result;
    }

    public int getType() {
        return this.type;
    }

    public boolean isMultipleJob() {
        return this.multipleJob;
    }

    public String getMessage() {
        return this.message;
    }

    public String[] getTitle() {
        return this.title;
    }

    /**
     * Returns the held Vector itself, so changes the caller makes show up here without going
     * through decideType.
     */
    public Vector getItems() {
        return this.items;
    }

    public boolean hasItem() {
        return this.items.size() > 0;
    }

    public int getItemsCount() {
        return this.items.size();
    }

    /**
     * An index at or past the end gives null; a negative index throws from Vector.get.
     */
    public Object getItem(int index) {
        return index < getItemsCount() ? this.items.get(index) : null;
    }

    public MessageBean getMessageBean() {
        return new MessageBean(getType(), getMessage());
    }

    /**
     * True for no data, a search failure, a single-job get failure and any write outcome. It never
     * overlaps viewMessage, which covers get success and the multi-job get failure; a successful
     * search with items makes both false.
     */
    public boolean forwardPage() {
        if (this.type == Constants.RESULT_NO_DATA || this.type == Constants.RESULT_SEARCH_FAILURE || (this.type == Constants.RESULT_GET_FAILURE && !this.multipleJob) || this.type == Constants.RESULT_SET_SUCCESS || this.type == Constants.RESULT_SET_FAILURE) {
            return true;
        } else {
            return false;
        }
    }

    public boolean viewMessage() {
        if (this.type == Constants.RESULT_GET_SUCCESS || (this.type == Constants.RESULT_GET_FAILURE && this.multipleJob)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each setter that can change job, outcome or items re-runs decideType; setMultipleJob does
     * not need to, since the two readers test that flag directly.
     */
    public void setJob(int type) {
        this.job = type;
        decideType();
    }

    public void setResult(int type) {
        this.result = type;
        decideType();
    }

    private void setType(int type) {
        this.type = type;
    }

    public void setMultipleJob(boolean multiple) {
        this.multipleJob = multiple;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setTitle(String[] title) {
        this.title = title;
    }

    /**
     * The Vector held so far is emptied in place before it is replaced, so a reference to it from
     * an earlier getItems call sees no elements. A null argument becomes a new empty Vector.
     */
    public void setItems(Vector items) {
        if (hasItem()) {
            this.items.removeAllElements();
        }

        if (items == null) {
            items = new Vector();
        }

        this.items = items;
        decideType();
    }

    public void addItem(Object item) {
        this.items.add(item);
        decideType();
    }

    /**
     * Starts from RESULT_NO_DATA and keeps it for any outcome other than RESULT_SUCCESS or
     * RESULT_FAILURE. For example, job GET with success gives RESULT_GET_SUCCESS, while job SEARCH
     * with success gives RESULT_SEARCH_SUCCESS only once an item exists.
     */
    private void decideType() {
        int msgType = Constants.RESULT_NO_DATA;
        switch (this.job) {
            case Constants.SYNC :
            case Constants.GET :
                switch (this.result) {
                    case Constants.RESULT_SUCCESS :
                        msgType = Constants.RESULT_GET_SUCCESS;
                        break;
                    case Constants.RESULT_FAILURE :
                        msgType = Constants.RESULT_GET_FAILURE;
                        break;
                }
                break;
            case Constants.REGISTER :
            case Constants.DELETE :
            case Constants.DOWNLOAD :
            case Constants.SET :
            case Constants.RESET :
            case Constants.TEST :
            case Constants.UPLOAD:
                switch (this.result) {
                    case Constants.RESULT_SUCCESS :
                        msgType = Constants.RESULT_SET_SUCCESS;
                        break;
                    case Constants.RESULT_FAILURE :
                        msgType = Constants.RESULT_SET_FAILURE;
                        break;
                }
                break;
            default :
                switch (this.result) {
                    case Constants.RESULT_SUCCESS :
                        // A successful search without items stays RESULT_NO_DATA, which
                        // forwardPage counts as a page to forward.
                        if (hasItem()) {
                            msgType = Constants.RESULT_SEARCH_SUCCESS;
                        }
                        break;
                    case Constants.RESULT_FAILURE :
                        msgType = Constants.RESULT_SEARCH_FAILURE;
                        break;
                }
                break;
        }

        setType(msgType);
    }

    private void printDebug(String msg) {
    }
}

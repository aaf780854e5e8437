/*
 * Handles paging commands for a page table panel. It reads the current page and totals from the
 * panel, validates the page number, computes the target page from the action command, writes it
 * back, and then notifies observers through the nested Observable. Observers obtained through
 * getObservable are told after every command that passes validation.
 */
package com.samsung.nms.ui.common.application.swing.table;

import com.samsung.nms.ui.common.application.panel.PageTablePanel;
import com.samsung.nms.ui.common.application.swing.MessageDialogFactory;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.util.Observable;

import javax.swing.AbstractAction;

public class PageTableAction extends AbstractAction {
    private PageTablePanel m_panel;

    /**
     * Page length remembered between events, so a page-length change can be compared with the
     * previous value.
     */
    private int m_linePerPage;

    private PageTableModelObservable m_modelObservable;

    public PageTableAction(PageTablePanel panel) {
        super();
        m_panel = panel;
        m_linePerPage = m_panel.getLinePerPage();
        m_modelObservable = new PageTableModelObservable(this);
    }

    public void actionPerformed(ActionEvent evt) {
        int pageNum = 0;
        int totalPage = 0;
        int totalCount = 0;

        totalPage = m_panel.getTotalPage();
        totalCount = m_panel.getTotalCount();
        m_panel.getLinePerPage();

        try {
            pageNum = m_panel.getPage();

            // An out-of-range page is rejected only when there is at least one page. Any exception
            // from getPage also leads to the error dialog and stops the action.
            if ((totalPage > 0) && ((pageNum < 1) || (pageNum > totalPage)))
                throw new Exception();
        } catch (Exception e) {
            MessageDialogFactory.showErrorDialog(m_panel, MyI18N
                    .getString("error.pagetable.pagenum"));

            return;
        }

        String actionCommand = evt.getActionCommand();

        if (actionCommand.equals("ACTION_COMMAND_NEXT")) {
            if (pageNum < totalPage)
                pageNum += 1;
        } else if (actionCommand.equals("ACTION_COMMAND_PREVIOUS")) {
            if (pageNum > 1)
                pageNum -= 1;
        } else if (actionCommand.equals("ACTION_COMMAND_FIRST")) {
            pageNum = 1;
        } else if (actionCommand.equals("ACTION_COMMAND_LAST")) {
            pageNum = totalPage;
        } else if (actionCommand.equals("ACTION_COMMAND_PAGE_LENGTH")) {
            // keep the first row of the current page visible under the new page length
            int oldLinePerPage = m_linePerPage;
            m_panel.setTotal(totalCount);
            m_linePerPage = m_panel.getLinePerPage();
            totalPage = m_panel.getTotalPage();
            // Example: on page 3 with 20 lines per page, the first row has index 40. Switching to
            // 50 lines gives 40/50 + 1 = page 1, and switching to 10 lines gives 40/10 + 1 = page
            // 5.
            pageNum = ((pageNum - 1) * oldLinePerPage / m_linePerPage) + 1;

            pageNum = (pageNum > 1) ? pageNum : 1;
            // An empty result maps to page 0.
            pageNum = (totalCount > 0) ? pageNum : 0;
        }

        m_panel.setPage(pageNum);

        m_modelObservable.notifyModel();
    }

    public Observable getObservable() {
        return m_modelObservable;
    }

    static class PageTableModelObservable extends Observable {
        /** The page table action on which this object is observing. */
        private final PageTableAction pageTableAction;

        PageTableModelObservable(PageTableAction pageTableAction) {
            this.pageTableAction = pageTableAction;
        }

        /**
         * setChanged must come before notifyObservers, otherwise Observable sends nothing.
         */
        public void notifyModel() {
            setChanged();
            notifyObservers();
            clearChanged();
        }
    }
}

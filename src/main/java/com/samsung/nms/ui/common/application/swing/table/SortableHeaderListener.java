package com.samsung.nms.ui.common.application.swing.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumnModel;

/**
 * 정렬 가능한 TableHeader에 마우스 리스너 추가.
 * Shifting한 Index를 표시하는 PageTableModel클래스를 사용한다.
 */
public class SortableHeaderListener extends MouseAdapter
{
	/** 정렬할 테이블 */
	protected JTable m_table = null;
	/** 정렬할 수 없는 컬럼 인덱스 */
	protected Vector m_unsortableColumn = null;

	public SortableHeaderListener()
	{
	    m_unsortableColumn = new Vector();
	}

	public SortableHeaderListener(JTable table)
	{
	    m_table = table;
	    m_unsortableColumn = new Vector();
	}

	/**
	 * 정렬할 테이블 설정
	 * 
	 * @param table 설정할 테이블
	 */
	public void setTable(JTable table)
	{
	    m_table = table;
	}

	/**
	 * 정렬할수 없는 컬럼을 지정하는 메소드. 
	 * 컬럼 레이아웃이 변경되더라도 헤더이벤트는 모델의 컬럼인덱스로 오기때문에 모델의 컬럼을 사용.
	 * 
	 * @param num unsortable 로 지정할 Column의 index
	 */
	public void setUnsortableColumn(int[] num)
	{
	    // Entries build up across calls. They are model column indexes, so reordering columns in
	    // the view does not change them.
	    for(int x = 0;x<num.length;x++)
	    {
		m_unsortableColumn.add(new Integer(num[x]));
	    }
	}

	public void mouseClicked(MouseEvent e)
	{
		//체크된 예외상황
		//선언이 되지 않은 경우
		if(m_table == null)
		{
			System.err.println("Error!! JTable is null.");
			return;
		}
		//테이블을 수정중이였을때 종료.
		m_table.editingCanceled(new ChangeEvent(m_table));

		// The table's model must be a PageTableModel, or this cast throws.
		PageTableModel model = (PageTableModel)m_table.getModel();
		TableColumnModel columnModel = m_table.getColumnModel();
		// The clicked view column is mapped to its model index, because users can drag columns
		// into a new order.
		int columnIndex = columnModel.getColumnIndexAtX(e.getX());
		int index = columnModel.getColumn(columnIndex).getModelIndex();
		
		//정렬할 수 없는 컬럼이면 여기서 종료
		if(m_unsortableColumn.contains(new Integer(index)))
		{
			return;
		}

		model.sort(index);
	}
}

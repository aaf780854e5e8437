package com.samsung.nms.ui.common.application.swing.table;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Observable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Holds every row in m_data and puts only the current page into dataVector. It also serves as the
 * Comparator that sort() applies to m_data.
 */
public class PageTableModel extends DefaultTableModel implements Comparator
{
	/** 첫번째 페이지로 이동에 대한 ActionCommand 정의. */
	public static final String ACTION_COMMAND_FIRST = "ACTION_COMMAND_FIRST";
	/** 이전 페이지로 이동에 대한 ActionCommand 정의. */
	public static final String ACTION_COMMAND_PREVIOUS = "ACTION_COMMAND_PREVIOUS";
	/** 다음 페이지로 이동에 대한 ActionCommand 정의. */
	public static final String ACTION_COMMAND_NEXT = "ACTION_COMMAND_NEXT";
	/** 마지막 페이지로 이동에 대한 ActionCommand 정의. */
	public static final String ACTION_COMMAND_LAST = "ACTION_COMMAND_LAST";
	/** PageLength 변경 이벤트에 대한 ActionCommand정의 */
	public static final String ACTION_COMMAND_PAGE_LENGTH = "ACTION_COMMAND_PAGE_LENGTH";

	/** 테이블 가장 앞에 Checkbox 삽입 여부에 대한 컬럼명 선언 */
	private static final String _CHECKBOX_HEADER_NAME = "_CHECKBOX_HEADER_NAME";
	/** 테이블 가장 앞에 Index 표시 여부에 대한 컬럼명 선언 */
	private static final String _INDEX_HEADER_NAME = "_INDEX_HEADER_NAME";

	/** Index 표시 여부 */
	private boolean m_showIndex = true;
	/** CheckBox 표시 여부 */
	private boolean m_showCheckBox = false;
	/** 오름차순 정렬시에 true, 내림차순 정렬시에 false */
	private boolean m_isAsc = true;
	/** 현재 정렬되어 있는 컬럼의 인덱스 */
	private int m_sortingIndex = 0;
	/** 현재 페이지 숫자 */
	private int m_page = 1;
	/** 페이지당 표시될 레코드의 수 */
	private int m_linePerPage = 10;
	/** 테이블에 표시될 데이터 */
	private Vector m_data = new Vector();
	/** editable 이 가능한 cell col index에 대한 정보 저장 */
	private Vector m_editableCell = new Vector();
	/** 모델 변경에 대한 observable 객체 */
	private PageTableModelObservable m_modelObservable = new PageTableModelObservable(this);
	static class PageTableModelObservable extends Observable
	{
		/** 해당 Outer클래스에 대한 참조 */
		private final PageTableModel outer;
		
		PageTableModelObservable(PageTableModel outer) {
			 this.outer = outer;
		}

		/**
		 * Observer에게 변경 했다고 통지하고 변경 상태를 해제하는
		 * 메소드.
		 */
		public void notifyModel() {
			// Observable only notifies after setChanged(), so all three calls are needed.
			// clearChanged() resets the flag so the next notifyModel() reports again.
			setChanged();
			notifyObservers();
			clearChanged();
		}
	}

	/**
	 * 데이터만을 설정할 때 사용하는 메소드.
	 * 
	 * @param data 설정할 데이터
	 */
	public void setModelData(Vector data)
	{
		m_data = data;
		// Each row of the given Vector is changed in place and must be a mutable Vector. Index
		// numbers start at 1.
		if(isShowCheckBox() || isShowIndex())
		{
			int size = m_data.size();
			Vector indexVec = new Vector(size);
			Vector checkVec = new Vector(size);
			for(int x = 0;x<m_data.size();x++)
			{
				indexVec.add(String.valueOf(x+1));
				checkVec.add(new Boolean(false));
			}
			if(isShowCheckBox())
			{
				if(isShowIndex())
				{
					// The checkbox goes in first at 0, then the index at 1. This matches the
					// header order in setColumnIdentifiers.
					insertColumn(checkVec,0);
					insertColumn(indexVec,1);
				}
				else
				{
					insertColumn(checkVec,0);
				}
			}
			else
			{
				if(isShowIndex())
				{
					insertColumn(indexVec,0);
				}
			}
		}
	}

	/**
	 * 데이터 Vector와 디폴트 테이블 모델의 해당 cell 값을 함께 설정한다.
	 * 데이터 Vector가 비어 있으면 현재 row, col 수만큼 초기화한다.
	 */
	public void setValueAt(Object aValue, int row, int column)
	{
		//테이블 데이터 초기화
		if(m_data == null)
		{
			m_data = new Vector();
		}
		// Rows of the current page start here in m_data, matching setViewData().
		int startIndex = (((m_page<1)?1:m_page)-1) * ((m_linePerPage<1)?10:m_linePerPage);
		startIndex = (startIndex>=m_data.size())?0:startIndex;
		// An empty m_data is filled with null rows sized to the current row and column count, so
		// elementAt(row) below has a row to write into.
		if(m_data.size() == 0)
		{
			for(int i=0; i<getRowCount(); i++)
			{
				Vector columnVector = new Vector();
				for(int j=0; j<getColumnCount(); j++)
				{
					columnVector.add(null);
				}
				m_data.add(columnVector);
			}
		}

		Vector rowVector = (Vector)m_data.elementAt(startIndex+row);
		rowVector = (rowVector == null)?new Vector():rowVector;
		rowVector.setElementAt(aValue,column);

		super.setValueAt(aValue,row,column);
	}
	
	/**
	 * columnData 를 데이터 Vector의 인덱스에 삽입한다.
	 * 
	 * @param columnData 삽입할 컬럼 Vector
	 * @param index 컬럼 Vector를 삽입하고자 하는 위치
	 */
	private void insertColumn(Vector columnData,int index)
	{
		Vector oneRow = null;
		for(int x = 0;x<m_data.size();x ++)
		{
			oneRow = (Vector)m_data.get(x);
			// Adds to each existing row in place. Every row needs at least index elements, and
			// columnData needs one value per row.
			oneRow.add(index,columnData.get(x));
		}
	}
	
	/**
	 * 데이터만을 구하여 리턴한다.
	 * 
	 * @return 테이블 데이터
	 */
	public Vector getModelData()
	{
		return m_data;
	}

	/**
	 * 헤더값을 설정한다. CheckBox, Index 표시 여부에 따라
	 * 해당 헤더를 앞에 삽입하거나 제거한다.
	 * 
	 * @param columnName 헤더값
	 */
	public void setColumnIdentifiers(Vector columnName)
	{
		//헤더명 설정시 나타날 수 있는 경우
		//1. indexHeader를 보이게 할때
		//2. indexHeader를 보이지 않게 할때
		//3. 헤더를 변경할때
		//4. totCheckBox를 삽입
		int index = 0;
		// The checkbox header always sits at 0 and the index header just after it. index tracks
		// that position. The given columnName Vector is changed in place.
		if(isShowCheckBox())
		{
			if(!columnName.contains(_CHECKBOX_HEADER_NAME))
			{
				columnName.insertElementAt(_CHECKBOX_HEADER_NAME,0);
			}
			index ++;
		}
		else
		{
			if(columnName.contains(_CHECKBOX_HEADER_NAME))
			{
				columnName.removeElementAt(0);
			}
		}
		if(isShowIndex())
		{
			if(!columnName.contains(_INDEX_HEADER_NAME))
			{
				columnName.insertElementAt(_INDEX_HEADER_NAME,index);
			}
		}
		else
		{
			if(columnName.contains(_INDEX_HEADER_NAME))
			{
				columnName.removeElementAt(index);
			}
		}
		super.setColumnIdentifiers(columnName);
	}
	
	/**
	 * 컬럼 헤더 설정
	 * 
	 * @param  newIdentifiers 설정하고자 하는 헤더명의 배열
	 */
	public void setColumnIdentifiers(Object [] newIdentifiers)
	{
		setColumnIdentifiers(convertToVector(newIdentifiers));
	}
	
	/**
	 * 테이블의 Index를 표시할지 말지를 선택한다. 전달되는 파라미터가 true일경우 표시
	 * 전달되는 파라미터가 false일경우에는 표시 하지 않음.
	 * 
	 * @param showIndex true이면 테이블에 원본 인덱스가 표시. false이면 표시 되지 않음.
	 */
	public void showIndex(boolean showIndex)
	{
		m_showIndex = showIndex;
		// Reapplies the current headers so the index header is added or dropped. Row data is left
		// unchanged.
		setColumnIdentifiers(columnIdentifiers);
	}
	
	/**
	 * 테이블의 Index를 표시할지 말지의 여부를 반환한다.
	 * 
	 * @return true로 리턴된 경우에는 Index를 보여줌. 그외에는 해당 Index가 보이지 않음
	 */
	public boolean isShowIndex()
	{
		return m_showIndex;
	}
	
	/**
	 * 테이블의 CheckBox를 표시할지 말지를 선택한다. 전달되는 파라미터가 true일경우 표시
	 * 전달되는 파라미터가 false일경우에는 표시 하지 않음.
	 * 
	 * @param showCheckBox true이면 테이블에 checkBox가 표시. false이면 표시 되지 않음.
	 */
	public void showCheckBox(boolean showCheckBox)
	{
		m_showCheckBox = showCheckBox;
		setColumnIdentifiers(columnIdentifiers);
	}
	
	/**
	 * 테이블의 CheckBox를 표시할지 말지의 여부를 반환한다. 
	 * 
	 * @return true로 리턴된 경우에는 CheckBox를 보여줌. 그외에는 해당 CheckBox가 보이지 않음
	 */
	public boolean isShowCheckBox()
	{
		return m_showCheckBox;
	}
	
	/**
	 * 보여주고자 하는 페이지를 설정한다.
	 * 
	 * @param page 설정하고자 하는 Page숫자
	 */
	public void setPage(int page)
	{
		m_page = page;
	}
	/**
	 * 페이지 당 몇건을 보여줄 것인가에 대한 조건을 설정한다.
	 * 
	 * @param linePerPage 설정하고자 하는 Page당 라인수.
	 */
	public void setLinePerPage(int linePerPage)
	{
		m_linePerPage = linePerPage;
	}
	
	/**
	 * 해당 컬럼으로 정렬을 한다. 호출될 때마다 오름차순과 내림차순이 번갈아 적용된다.
	 * 
	 * @param column 컬럼 인덱스
	 */
	public void sort(int column)
	{
		m_sortingIndex = column;
		// The comparator reads m_isAsc before it is flipped, so the first call sorts ascending and
		// the next descending. All of m_data is sorted, not just the current page.
		Collections.sort(m_data,this);
		m_isAsc = !m_isAsc;//오름차순 내림차순 번갈아서 함.
		setViewData();
	}

	/**
	 * 테이블 모델에서 설정한 조건에 맞게 화면에 보여질 데이터를 설정한다.
	 */
	public void setViewData()
	{
		Vector viewData = new Vector();
		Vector columnData = new Vector();

		int totalCount = m_data.size();

		// Page and page size below 1 fall back to 1 and 10. Example: page 3 with 10 per page gives
		// rows 20 to 30. With 25 rows, endIndex is clamped to 25.
		int pageNum = (m_page<1)?1:m_page;
		int linePerPage = (m_linePerPage<1)?10:m_linePerPage;
		int columnIndex = 0;

		int startIndex	= (pageNum-1) * linePerPage;
		int endIndex	= pageNum * linePerPage;

		//처음페이지인 경우 
		startIndex = startIndex<1?0:startIndex;

		//시작 위치가 데이터 범위를 벗어난 경우
		startIndex = (startIndex>=totalCount)?0:startIndex;

		//마지막페이지에서 나머지가 있을경우, m_page * m_linePerPage가 totalCount보다 크다.
		endIndex = endIndex>totalCount?totalCount:endIndex;

		// Display numbers are written into the shared row Vectors in m_data, so after a sort they
		// follow the new order. Example: page 2 with 10 per page numbers its first row 11.
		int index = startIndex + 1;
		index = index<1?1:index;

		if(isShowCheckBox())
		{
			columnIndex++;
		}
		
		for(int x=startIndex;x<endIndex;x++)
		{
			columnData = (Vector)m_data.get(x);
			if(isShowIndex())
			{
				columnData.setElementAt(String.valueOf(index++),columnIndex);
			}
			viewData.add(columnData);
		}
		// The page rows are the same Vector objects as in m_data. Edits through DefaultTableModel
		// therefore reach m_data too.
		dataVector 	= viewData;
		fireTableDataChanged();
	}

	/**
	 * 전달되는 해당 row, col에 있는 cell이 editable이 가능 한가를 판단 한다.<BR>
	 * row와 관계없이 col의 index만으로 editable여부를 판단하여 리턴함.
	 * 
	 * @param row 해당 row
	 * @param col 해당 col
	 * @return editable로 지정된 col의 리스트에 col의 index가 존재하면 true
	 */
	public boolean isCellEditable(int row, int col) 
	{
		// Editability depends only on the model column index, never on the row.
		Integer index = new Integer(col);
		if( m_editableCell.contains(index) )
		{
			return true;
		}
		return false;
	}

	/**
	 * editable이 가능한 col의 index 리스트 정보 저장
	 * 
	 * @param cell editable이 가능한 col의 index 리스트 
	 */
	public void setEditableCell(int[] cell)
	{
		// Duplicate columns are skipped. Columns build up across calls and are never removed.
		Integer index = new Integer(0);
		for(int x=0; x<cell.length; x++)
		{
			index = new Integer(cell[x]);
			if( !m_editableCell.contains(index) )
			{
				m_editableCell.add(index);
			}
		}
	}
	
	/**
	 * 체크되어 있는 row의 데이터에 대해서 리턴한다.
	 * 
	 * @return 체크 되어있는 로우의 데이터
	 */
	public Vector getCheckedRows()
	{
		Vector rows = new Vector();
		if(!isShowCheckBox())return rows;
		Boolean isChecked = new Boolean(false);
		Vector column = new Vector();
		for(int x = 0;x<getRowCount();x++)
		{
			// The checkbox is model column 0. Its string form is parsed, so Boolean.TRUE or "true"
			// in any case counts as checked. Only rows of the current page are examined.
			isChecked = Boolean.valueOf(String.valueOf(getValueAt(x,0)));
			if(isChecked.booleanValue())
			{
				column = dataVector.get(x);
				rows.add(column);
			}
		}
		return rows;
	}
	
	/**
	 * 체크되어 있는 row의 인덱스에 대해서 리턴한다.
	 * 
	 * @return 체크되어있는 row의 인덱스, CheckBox를 표시하지 않으면 null
	 */
	public int[] getCheckedIndex()
	{
		// The indexes are positions within the current page. Returns null without a checkbox
		// column and an empty array when nothing is checked.
		Vector rowVector = new Vector(getRowCount());
		if(!isShowCheckBox())return null;
		Boolean isChecked = new Boolean(false);
		Vector column = new Vector();
		for(int x = 0;x<getRowCount();x++)
		{
			isChecked = Boolean.valueOf(String.valueOf(getValueAt(x,0)));
			if(isChecked.booleanValue())
			{
				column = dataVector.get(x);
				rowVector.add(new Integer(x));
			}
		}
		int[] index = convertToArray(rowVector);
		return index;
		
	}

	/**
	 * 체크 박스의 index 백터를 int 형태의 배열로 변환.
	 * 
	 * @param data Vector 형태의 로우 인덱스 데이터
	 * @return 체크 된 row index 의 int형태 배열
	 */
	private int[] convertToArray(Vector data)
	{
		int values[] = new int[data.size()];
		Integer intValue = new Integer(0);
		for(int x=0; x<data.size(); x++)
		{
			intValue = (Integer)data.get(x);
			values[x] = intValue.intValue();
		}
		return values;
	}
	
	/**
	 * sort를 위해서 사용하는 메소드
	 */
	public int compare(Object first, Object second)
	{
		int sort = 0;
		Vector vec1 = (Vector)first;
		Vector vec2 = (Vector)second;
		Object obj1 = vec1.get(m_sortingIndex);
		Object obj2 = vec2.get(m_sortingIndex);
		if(obj1 == null || obj2 == null)
		{
			sort = (obj1 == obj2)?0:((obj1 == null)?-1:1);
			return (m_isAsc?sort:-sort);
		}
		
		try
		{
			// A number needs Number as its direct superclass. Date and Boolean must match the
			// class exactly. Mixed types fall back to comparing toString(). A null cell sorts
			// before any value. Any other exception makes the pair equal.
			Class className1 = obj1.getClass();
			Class className2 = obj2.getClass();
			Class superClass1 = className1.getSuperclass();
			Class superClass2 = className2.getSuperclass();
			if(
			   (superClass1 == Number.class)
			   && (superClass2 == Number.class)
			   )
			{
				sort = compare((Number)obj1, (Number)obj2);
			}
			//sort time
			else if( className1 == Date.class
					&&className2 == Date.class)
			{
				sort = compare((Date)obj1,(Date)obj2);
			}
			//for checkBox
			else if(className1 == Boolean.class
				&&className2 == Boolean.class)
			{
				sort = compare((Boolean)obj1,(Boolean)obj2);
			}
			else
			{
				String value1 = obj1.toString();
				String value2 = obj2.toString();
				sort = value1.compareTo(value2);
			}
		}
		catch(Exception e)
		{
			sort = 0;
		}
		return (m_isAsc?sort:-sort);
	}

	/**
	 * Number 클래스를 상속받은 클래스들의 compare를 돕기위해 생성해본 메소드
	 * 
	 * @param obj1 Vector 전단에 들어가는 데이터
	 * @param obj2 Vector 후단에 들어가는 데이터
	 * @return double 형태로 캐스팅된 데이터를 비교한 값.
	 */
	private int compare(Number obj1,Number obj2)
	{
		// Compares the double values exactly, so the smaller number sorts first. Example: 1.2 vs
		// 1.5 gives a negative result.
		double value1 = obj1.doubleValue();
		double value2 = obj2.doubleValue();
		return Double.compare(value1, value2);
	}

	/**
	 * Time 의 compare를 위해서 생성한 메소드
	 * 
	 * @param obj1 Vector 전단에 들어가는 데이터
	 * @param obj2 Vector 후단에 들어가는 데이터
	 * @return 날짜의 비교값.
	 */
	private int compare(Date obj1,Date obj2)
	{
		return obj1.compareTo(obj2);
	}
	
	/**
	 * checkBox의 compare을 돕기위해 생성해본 메소드
	 * 
	 * @param obj1 Vector 전단에 들어가는 데이터
	 * @param obj2 Vector 후단에 들어가는 데이터
	 * @return 큰경우엔 양수, 작은경우엔 음수, 같은값이면 0을 리턴한다.
	 */
	private int compare(Boolean obj1,Boolean obj2)
	{
		boolean value1 = obj1.booleanValue();
		boolean value2 = obj2.booleanValue();
		if(value1 == value2)
		{
			return 0;
		}
		// true sorts after false.
		return (value1?1:-1);
	}

	/**
	 * 무조건 true를 리턴해주도록 재 정의.
	 */
	public boolean equals(Object obj)
	{
		// Every call reports equality, whatever the argument.
		return true;
	}
	
	/**
	 * 데이터 Vector의 끝에 로우를 추가한다.
	 */
	public void addRow(Vector rowData)
	{
		insertRow(m_data.size(), rowData);
	}

	/**
	 * CheckBox, Index 표시 여부에 따라 해당 값을 로우 앞에 추가한 뒤
	 * 데이터 Vector에 삽입하고 Observer에게 통지한다.
	 */
	public void insertRow(int row, Vector rowData) 
	{
		// The new row's number is the row count after insertion. The index is prepended before the
		// checkbox, leaving the checkbox at 0 and the index at 1. rowData is changed in place, and
		// dataVector is not touched here.
		int totalCount = m_data.size()+1;
		if(isShowIndex())
		{
			rowData.add(0,String.valueOf(totalCount));
		}
		
		if(isShowCheckBox())
		{
			rowData.add(0,new Boolean(false));
		}
		m_data.insertElementAt(rowData, row);
		m_modelObservable.notifyModel();
		
	}

	/**
	 * 전달되는 인자의 인덱스에 해당하는 로우를 데이터 Vector에서 지우고
	 * Observer에게 통지한다.
	 * 
	 * @param row 지우고자 하는 row 인덱스.
	 */
	public void removeRow(int row)
	{
		// Remaining rows are not renumbered here. setViewData() rewrites the numbers.
		m_data.removeElementAt(row);
		m_modelObservable.notifyModel();
	}

	/**
	 * 모델 변경에 대한 observable 객체를 반환
	 */
	public Observable getObservable()
	{
		return m_modelObservable;
	}
}

package com.samsung.nms.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.Vector;

/**
 * OutOfMemory 방지를 위한 메시지 저장용 저장 클래스.
 * 메시지를 저장할려는데 메모리 여유가 없는경우 이 클래스가 대신해서 버퍼역활을 하게 되는 클래스이다.
 */
public class RevolvingLinkedList extends LinkedList {

	private static final long serialVersionUID	= 1L;

	/**
	 * 버퍼 파일 prefix
	 */
	private String bulletPrefix = "";
	/**
	 * 버퍼 파일의 목록을 저장하는 vector
	 */
	private Vector bulletVector = new Vector();
	
	/**
	 * 버퍼 파일명 생성 포맷
	 */
	public static final String DATE_FORMAT = "HH-mm-ss"; 

	/**
	 * 날자형식
	 */
	private SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);

	/**
	 * 임시 버퍼 디렉토리 
	 */
	private File tempDirectory = null;

	/**
	 * 생성자. nms.home/var/buffer가 임시 버퍼 파일 위치가 된다.
	 * @param prefix 버퍼 파일 prefix
	 */
	public RevolvingLinkedList(String prefix) {
		this(prefix, MemoryUsage.getMarginMemory());
	}

	/**
	 * 생성자. nms.home/var/buffer가 임시 버퍼 파일 위치가 된다.
	 * @param prefix 버퍼 파일 prefix
	 * @param marginMemory
	 */
	public RevolvingLinkedList(String prefix, String marginMemory) {
		this.bulletPrefix = prefix;

		MemoryUsage.setMarginMemory(marginMemory);
		String nmsHome = System.getProperty("nms.home");
		if(nmsHome == null) return;

		nmsHome = nmsHome.replaceFirst("[A-Z]:", "");
		String path = nmsHome + "/var/buffer";

		File file = new File(path);
		if(!file.exists()) file.mkdir();

		this.tempDirectory = file;
	}

	/**
	 * 메시지를 저장하는 메소드. 버퍼 파일이 있거나 메모리가 부족하면 파일에 저장한다.
	 * @param src 저장할 메시지 list
	 * @return 파일에 저장했으면 true
	 */
	public synchronized boolean addAll(Collection src) {
		boolean isRevolving = false;
		if(bulletVector.size() > 0 || MemoryUsage.isOverloaded()) {			// 버퍼 파일이 존재한다면 무조건적으로 버퍼
			write(src);			// 메시지 파일에 저장
			isRevolving = true;
		} else {
			super.addAll(src);
		}

		return isRevolving;
	}

	/**
	 * 메시지를 버퍼 파일에 쓰는 메소드. 실패하면 메모리에 저장한다.
	 * @param src message 목록
	 */
	private synchronized String write(Collection src) {
		String tempFileName = null;
		File file = null;
		FileOutputStream fos = null;
		try {
			file = File.createTempFile(getPrefix(src), ".bullet", tempDirectory);
			tempFileName = file.getAbsolutePath();

			fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(src);
			oos.close();
			fos = null;

			bulletVector.add(tempFileName);
		} catch (Exception e) {
			if(fos != null) try { fos.close(); } catch (Exception ce) {}
			if(file != null) file.delete();
			super.addAll(src);
		}
		
		return tempFileName; 
	}

	/**
	 * 파일명 생성
	 * @param src
	 * @return
	 */
	private String getPrefix(Collection src) {
		String date = formatter.format(new Date());
		String prefix = this.bulletPrefix + "[" + date + "]_(" + src.size() + ")_";
		
		return prefix;
	}

	/**
	 * 버퍼 파일의 갯수 리턴
	 * @return
	 */
	public int getBulletSize() {
		return bulletVector.size();
	}

	/**
	 * 버퍼 파일을 메모리 bullet에 읽어서 올리는 작업
	 * 읽지 못한 버퍼 파일은 목록에서 빼고(파일은 남긴다) 다음 파일을 읽는다.
	 * @return 성공적으로 버퍼에서 메모리로 이동시켰을 경우 true, 버퍼에 읽을 수 있는 데이터가 없어서 revolving할 데이터가 없을경우 false
	 */
	public synchronized boolean revolve() {

		while(bulletVector.size() > 0) {
			String nextBullet = (String) bulletVector.firstElement();
			boolean read = readAndDelete(nextBullet);
			
			// 읽은 파일 리스트에서 제거
			bulletVector.remove(0);
			
			if(read)
				return true;
		}
		return false;
	}

	/**
	 * 버퍼파일을 읽어서 버퍼에 집어넣고 파일을 삭제하는 메소드
	 * @param filename 버퍼 파일 명
	 * @return 읽어서 버퍼에 넣었으면 true
	 */
	private synchronized boolean readAndDelete(String filename) {
		FileInputStream fis = null;
		try {
			File file = new File(filename);
			fis = new FileInputStream(file);
			BufferedInputStream bis = new BufferedInputStream(fis);
			ObjectInputStream ois = new ObjectInputStream(bis);
			AbstractList list = (AbstractList) ois.readObject();

			// 메모리에 list안에 있는 메시지를 비우고
			this.clear();
			// 메시지를 리스트에 집어넣고
			super.addAll(list);

			ois.close();
			file.delete();			// 한번 revolve 한 파일은 삭제한다.
			file = null;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if(fis != null) try { fis.close(); } catch (Exception ce) {}
		}
	}

	/**
	 * 여유 메모리의 설정값 get 
	 * @return 설정된 여유 메모리
	 */
	public String getMarginMemory() {
		return MemoryUsage.getMarginMemory();
	}

	/**
	 * 여유 메모리의 설정값 설정한다
	 * @param size
	 */
	public void setMarginMemory(String size) {
		MemoryUsage.setMarginMemory(size);
	}


	/**
	 * Temp 디랙토리 위치를 가져오는 것. (nms.home/var/buffer) 
	 * @return
	 */
	public String getTempDirectory() {
		if(tempDirectory == null)
			return null;
		
		return tempDirectory.getAbsolutePath();
	}

	/**
	 * temp 디랙토리를 설정하는 것. (기본값은 nms.home/var/buffer 이나, 따로 설정가능) 
	 * @param tempDirectory
	 */
	private void setTempDirectory(File tempDirectory) {
		this.tempDirectory = tempDirectory;
	}

	/**
	 * temp 디랙토리를 설정하는 것. (기본값은 nms.home/var/buffer 이나, 따로 설정가능) 
	 * @param tempDirectory
	 */
	public void setTempDirectory(String tempDirectory) {
		if(tempDirectory == null) {
			this.tempDirectory = null;
			return;
		}
		
		this.tempDirectory = new File(tempDirectory);
	}


	/**
	 * 객체 소멸시 가지고 있던 버퍼들을 삭제해준다.
	 */
	protected void finalize() throws Throwable {
		super.finalize();

		int size = getBulletSize();
		for(int i = 0; i < size; i++) {
			try {
				File file = new File((String) bulletVector.get(i));
				file.delete();
				file = null;
			} catch (Exception e) {}
		}

	}



}

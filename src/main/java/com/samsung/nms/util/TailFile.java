package com.samsung.nms.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * File의 끝을 따면서 로그를 읽어오는 기능을 가지고있는 클래스.<br/><br/>
 * <pre>
 * 1. 옵션없이 호출시 default로 1024 byte를 읽어옴. 
 * 2. 한번에 읽어올 buffer사이즈 지정 가능.
 * 3. 0byte를 요청시 현재 file의 가장 마지막 pointer를 리턴한다. 즉 최신의 로그를 요청했을때 offset을 얻어올수있다.
 * </pre><br/><br/> 
 *
 */
public class TailFile {
	
		
	/**
	 * 주어진 파일에다가 현재 log파일의 기준포지션에서 offset만큼 읽어오는 메소드.
	 * @param fileName 타겟파일의 이름.
	 * @param offset 고정 파일이면 몇번째부터 읽어올껀지를 지정해주는 값이고, tailType의 경우 계속 시간이 지나면서 변경이 되는 값이다.
	 * @param buffer 입력받는 값이 아닌 실제로 파일에서 읽혀진 결과 string을 담아주기 위해 존재하는 스트링버퍼. 스트링버퍼를 참조하여 읽혀진값으로 인해 설정되어진다.
	 * @param isLine 입력받는 offset이 바이트 단위인지 라인단위인지 체크해준다.
	 * @return tail형태와 같이 동작시 계속적으로 변경되어지는 offset을 얻어냄. buffer에 append되어진 내용을 보려면 buffer.toString()을 적용해야한다.
	 */
	public static long tail(String fileName, long offset, StringBuffer buffer, boolean isLine) {
		return tail(fileName, offset, buffer, isLine, 1024L);
	}

	/**
	 * 주어진 파일에다가 현재 log파일의 기준포지션에서 offset만큼 읽어오는 메소드.
	 * @param file    타겟파일.
	 * @param offset  고정 파일이면 몇번째부터 읽어올껀지를 지정해주는 값이고, tailType의 경우 계속 시간이 지나면서 변경이 되는 값이다.
	 * @param buffer  입력받는 값이 아닌 실제로 파일에서 읽혀진 결과 string을 담아주기 위해 존재하는 스트링버퍼. 스트링버퍼를 참조하여 읽혀진값으로 인해 설정되어진다.
     * @param isLine  입력받는 offset이 바이트 단위인지 라인단위인지 체크해준다.
	 * @return tail형태와 같이 동작시 계속적으로 변경되어지는 offset을 얻어냄. buffer에 append되어진 내용을 보려면 buffer.toString()을 적용해야한다.
	 */
	public static long tail(File file, long offset, StringBuffer buffer, boolean isLine) {
		return tail(file, offset, buffer, isLine, 1024L);
	}

	/**
	 * 주어진 파일에다가 현재 log파일의 기준포지션에서 offset만큼 읽어오는 메소드.
	 * @param fileName   타겟파일.
	 * @param offset     고정 파일이면 몇번째부터 읽어올껀지를 지정해주는 값이고, tailType의 경우 계속 시간이 지나면서 변경이 되는 값이다.
	 * @param buffer     입력받는 값이 아닌 실제로 파일에서 읽혀진 결과 string을 담아주기 위해 존재하는 스트링버퍼. 스트링버퍼를 참조하여 읽혀진값으로 인해 설정되어진다.
	 * @param isLine     입력받는 offset이 바이트 단위인지 라인단위인지 체크해준다.
	 * @param bufferSize 한번에 읽어올 최대 크기를 지정해줌. 0 이하이면 파일 끝까지 읽어온다.
	 * @return tail형태와 같이 동작시 계속적으로 변경되어지는 offset을 얻어냄. buffer에 append되어진 내용을 보려면 buffer.toString()을 적용해야한다.
	 */
	public static long tail(String fileName, long offset, StringBuffer buffer, boolean isLine, long bufferSize) {
		return tail(new File(fileName), offset, buffer, isLine, bufferSize);
	}

	/**
	 * 주어진 파일에다가 현재 log파일의 기준포지션에서 offset만큼 읽어오는 메소드.
	 * @param file       타겟파일.
	 * @param offset     고정 파일이면 몇번째부터 읽어올껀지를 지정해주는 값이고, tailType의 경우 계속 시간이 지나면서 변경이 되는 값이다.
	 * @param buffer     입력받는 값이 아닌 실제로 파일에서 읽혀진 결과 string을 담아주기 위해 존재하는 스트링버퍼. 스트링버퍼를 참조하여 읽혀진값으로 인해 설정되어진다.
     * @param isLine     입력받는 offset이 바이트 단위인지 라인단위인지 체크해준다.
     * @param bufferSize 한번에 읽어올 최대 크기를 지정해줌. 0 이하이면 파일 끝까지 읽어온다.
     * @return tail형태와 같이 동작시 계속적으로 변경되어지는 offset을 얻어냄. buffer에 append되어진 내용을 보려면 buffer.toString()을 적용해야한다.
	 */
	public static long tail(File file, long offset, StringBuffer buffer, boolean isLine, long bufferSize) {
		long fp = -1L;
		
		if(!file.canRead() || buffer == null) return fp;

		if(!isLine) {
			        if(file.length() == offset) return offset;
			        else if(file.length()  < offset) return file.length();
        }

		RandomAccessFile randomAccessFile = null;

		try {
			randomAccessFile = new RandomAccessFile(file, "r");
			
			if(isLine) seekLines(randomAccessFile, offset);
			else seekBytes(randomAccessFile, offset);
						
			fp = randomAccessFile.getFilePointer();
			byte[] innerBuffer = null;
			long readBytes = 0L;
			randomAccessFile.seek(fp);
			readBytes = randomAccessFile.length() - fp;
			
			if(bufferSize > 0 && readBytes > bufferSize) readBytes = bufferSize;
			innerBuffer = new byte[(int)readBytes];

			randomAccessFile.read(innerBuffer);			
			fp = randomAccessFile.getFilePointer();

			buffer.append(new String(innerBuffer));
			randomAccessFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}


		return fp;
	}	
	
	private static void seekBytes(RandomAccessFile randomAccessFile, long offset) throws IOException {
		if(offset >= 0) {
			randomAccessFile.seek(offset);
		} else {
			long pos = randomAccessFile.length() + offset;
			if(pos < 0) pos = 0;
						
			randomAccessFile.seek(pos);
		}		
	}

	private static void seekLines(RandomAccessFile randomAccessFile, long offset) throws IOException {
		if(offset >= 0) {
			do {
				String s = randomAccessFile.readLine();
				offset--;
				if(s==null) break;  							
			}
			while(offset != 0);
			return;
		}
		
		// 음수이면 파일 끝에서부터 거꾸로 라인 수를 센다
		boolean isNewLine = true;
		long pos = randomAccessFile.length()-2;
		
		while(true) {
			if(pos < 0) {
				randomAccessFile.seek(0);
				break;				
			}

			randomAccessFile.seek(pos--);				
			
			byte value = randomAccessFile.readByte();
			
			if(value == '\n') {
				offset++;
				isNewLine = true;
			}
			else if(value == '\r') {
				if(!isNewLine) offset++;
				isNewLine = false;
			}
			else isNewLine = false;
			
			if(offset >= 0)	break;
		}
	}

}

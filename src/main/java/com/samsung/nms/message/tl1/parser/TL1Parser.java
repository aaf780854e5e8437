package com.samsung.nms.message.tl1.parser;

import com.samsung.nms.message.tl1.TL1Message;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.LinkedList;

/**
 * TL1 메시지를 입력으로부터 읽어 해석하고, 해석한 결과를 TL1Message의 리스트로 돌려준다.<br>
 * 형식이 틀릴 경우 TL1FormatException을 발생시킨다.
 */
public class TL1Parser {
	/**
	 * Read and written only through isDebug. The one-argument overload is the setter.
	 */
	public static boolean m_debug = false;

	/**
	 * TL1 메시지를 해석한다.
	 * @param tl1String TL1 메시지
	 * @return TL1Message 배열
	 * @exception TL1FormatException TL1의 형식에 문제가 생겼을 경우
	 * @exception Exception 위의 경우 이외의 예외 발생시
	 */
	public static TL1Message[] parse(String tl1String) throws TL1FormatException, Exception {
		LinkedList tl1List = null;
		StringReader reader = new StringReader(tl1String);
		Lexer lexer = new Lexer(reader);
		Parser parser = new Parser(lexer);
		// The parse result's value is cast to LinkedList, and each element is cast to TL1Message
		// below. Any other type throws ClassCastException.
		tl1List = (LinkedList) parser.parse().value;

		// Copies in list order. An empty list gives an empty array.
		TL1Message[] tl1Array = new TL1Message[tl1List.size()];
		for (int i = 0; i < tl1Array.length; i++)
			tl1Array[i] = (TL1Message) tl1List.get(i);
		return tl1Array;
	}

	/**
	 * InputStream으로부터 TL1 메시지를 읽어 해석한다.
	 * @param inputStream InputStream
	 * @return TL1Message 배열
	 * @exception TL1FormatException TL1의 형식에 문제가 생겼을 경우
	 * @exception Exception Lexer에서 입력으로부터 읽다가 에러가 났을 경우
	 * @exception IOException Lexer에서 입력으로부터 읽다가 에러가 났을 경우
	 */
	public static TL1Message[] parse(InputStream inputStream) throws TL1FormatException, IOException, Exception {
		LinkedList tl1List = null;
		// This method does not close the stream, so the caller keeps ownership.
		Lexer lexer = new Lexer(inputStream);
		Parser parser = new Parser(lexer);
		tl1List = (LinkedList) parser.parse().value;

		TL1Message[] tl1Array = new TL1Message[tl1List.size()];
		for (int i = 0; i < tl1Array.length; i++)
			tl1Array[i] = (TL1Message) tl1List.get(i);
		return tl1Array;
	}

	/**
	 * 파일로부터 TL1 메시지를 읽어 해석한다.
	 * @param fileReader FileReader
	 * @return TL1Message 배열
	 * @exception TL1FormatException TL1의 형식에 문제가 생겼을 경우
	 * @exception FileNotFoundException 입력으로부터 읽다가 에러가 났을 경우
	 * @exception Exception 입력으로부터 읽다가 에러가 났을 경우 
	 */
	public static TL1Message[] parse(FileReader fileReader) throws TL1FormatException, FileNotFoundException, Exception {
		LinkedList tl1List = null;
		// This method does not close the reader, so the caller must close it.
		Lexer lexer = new Lexer(fileReader);
		Parser parser = new Parser(lexer);
		tl1List = (LinkedList) parser.parse().value;

		TL1Message[] tl1Array = new TL1Message[tl1List.size()];
		for (int i = 0; i < tl1Array.length; i++)
			tl1Array[i] = (TL1Message) tl1List.get(i);
		return tl1Array;
	}

	/**
	 * 파서의 디버그 플래그를 얻어온다.
	 * @return 파서의 디버그 플래그
	 */
	public static boolean isDebug() {
		return m_debug;
	}

	/**
	 * 파서의 디버그 플래그를 설정한다.
	 * @param debug 설정할 디버그 플래그
	 */
	public static void isDebug(boolean debug) {
		// This is a setter despite its is-prefixed name.
		m_debug = debug;
	}
}

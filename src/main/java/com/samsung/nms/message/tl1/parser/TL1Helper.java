package com.samsung.nms.message.tl1.parser;

import com.samsung.nms.message.tl1.AutonomousCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.TL1Line;

import java.util.NoSuchElementException;

/**
 * TL1 메시지를 떠올릴때 유용한 메소드를 제공하기 위해 사용한다.
 */
public class TL1Helper {
	/** 자체적으로 디버깅을 위해 표준 출력으로 출력을 할 것인지를 나타낸다. */
	private static boolean m_debug = true;

	/**
	 * TL1 메시지의 헤더를 추출해 낸다.
	 * @param tl1String 원본 메시지
	 * @return TL1 헤더, 줄 수가 부족하면 null
	 */
	private static String getHeader(String tl1String) {
		// A limit of 5 leaves the rest of the message in lines[4]. So five pieces means the fourth
		// line (index 3) exists and ends in a newline.
		String[] lines = tl1String.split("\n", 5);
		/*
		 * 헤더가 있을 만큼 줄이 없으면 null을 반환한다.
		 */
		if (lines.length < 5)
			return null;
		// Drops the final character of the fourth line, which is the \r when lines end in \r\n.
		return lines[3].substring(0, lines[3].length() - 1);
	}

	/**
	 * tl1String으로부터 TL1 메시지의 타입을 알아낸다.
	 * @param tl1String TL1 메시지
	 * @return 메시지 타입
	 * @exception TL1FormatException TL1 메시지가 잘못되었을 경우 발생
	 */
	public static byte getMessageType(String tl1String) throws TL1FormatException {
		// Only the last character is checked first. '<' gives type 2 without reading the header,
		// and an empty string throws StringIndexOutOfBoundsException.
		char lastChar = tl1String.charAt(tl1String.length() - 1);

		if (lastChar == '<')
			return 2;

		// Otherwise a header starting with 'M' gives 3 and anything else gives 4.
		String header = getHeader(tl1String);

		if (header == null)
			throw new TL1FormatException("invalid header");

		byte type = 4;

		if (header.charAt(0) == 'M')
			type = 3;

		return type;
	}

	/**
	 * TL1 Stirng으로부터 추가적인 블록이 존재하는 지를 확인한다.
	 * @param tl1String TL1 메시지
	 * @return 추가적인 블록이 존재하면 true, 아니면 false
	 */
	public static boolean isMore(String tl1String) {
		char lastChar = tl1String.charAt(tl1String.length() - 1);

		if (lastChar == '>') return true;
		else return false;
	}

	/**
	 * ACK 메시지로부터 CTag를 추출해 낸다.
	 * @param ackString ACK 메시지
	 * @return CTag
	 * @exception TL1FormatException TL1 메시지가 잘못되었을 경우 발생
	 */
	public static String getCTagFromAck(String ackString) throws TL1FormatException {
		// Unlike getHeader, this splits on \r\n. split drops trailing empty strings, so an ack
		// whose only \r\n is at the end gives one token and is rejected.
		String[] tokens = ackString.split("\r\n");

		if (tokens.length < 2) {
			TL1FormatException exception = new TL1FormatException("invalid ctag in ack message");
			exception.setLine(1);
			exception.setColumn(1);
			exception.setToken(tokens[0]);
			throw exception;
		}

		// The CTag is the second space-separated word of the first line, e.g. "A 42" gives "42".
		String[] words = tokens[0].split(" ");

		if (words.length < 2) {
			TL1FormatException exception = new TL1FormatException("invalid ctag in ack message");
			exception.setLine(1);
			exception.setColumn(1);
			exception.setToken(tokens[0]);
			throw exception;
		}

		return words[1];
	}

	/**
	 * Response 메시지로부터 CTag를 추출해 낸다.
	 * @param responseString Response 메시지
	 * @return CTag
	 * @exception TL1FormatException TL1 메시지가 잘못되었을 경우 발생
	 */
	public static String getCTagFromRes(String responseString) throws TL1FormatException {
		String header = getHeader(responseString);

		if (header == null)
			throw new TL1FormatException("invalid ctag in Response");

		// Consecutive spaces produce empty tokens, which still count as positions.
		String[] tokens = header.split(" ");

		if (tokens.length < 3)
			throw new TL1FormatException("invalid ctag in Response");

		return tokens[2];
	}

	/**
	 * Autonomous 메시지로부터 AutonomousCode를 추출해 낸다.
	 * @param autoString Autonomous 메시지
	 * @return Autonomous Code
	 * @exception TL1FormatException TL1 메시지가 잘못되었을 경우 발생
	 */
	public static AutonomousCode getAutonomousCode(String autoString) throws TL1FormatException {
		String header = getHeader(autoString);

		String[] tokens = header.split(" ");

		if (tokens.length < 3 || (tokens[1].length() == 0 && tokens.length < 4)) {
			TL1FormatException exception = new TL1FormatException("too small token");
			exception.setLine(3);
			exception.setColumn(header.length());
			exception.setToken(header);
			throw exception;
		}

		// The column is the summed length of the first six tokens, without the separators.
		if (tokens.length > 6) {
			TL1FormatException exception = new TL1FormatException("too many token");
			exception.setLine(3);
			exception.setColumn(tokens[0].length() + tokens[1].length() + tokens[2].length() + tokens[3].length()
					+ tokens[4].length() + tokens[5].length());
			exception.setToken(tokens[6]);
			throw exception;
		}

		AutonomousCode code = null;

		// An empty second token shifts every field one place right, so the code is read from index
		// 3 instead of 2.
		if (tokens[1].length() == 0) {
			code = new AutonomousCode(tokens[3]);
			if (tokens.length > 4)
				code.setModifier1(tokens[4]);
			if (tokens.length > 5)
				code.setModifier2(tokens[5]);
		} else {
			code = new AutonomousCode(tokens[2]);
			if (tokens.length > 3)
				code.setModifier1(tokens[3]);
			if (tokens.length > 4)
				code.setModifier2(tokens[4]);
		}
		return code;
	}

	/**
	 * Data Block을 해석해 낸다.
	 * @param dataBlockString Data Block Stirng
	 * @return DataBlock
	 */
	private static DataBlock parseDataBlock(String dataBlockString) {
		DataBlock datablock = new DataBlock();

		// 데이터 블록을 item 단위로 쪼갠다.
		String[] items = dataBlockString.split(",");

		// 각각의 item을 파싱한다.
		for (int j = 0; j < items.length; j++) {
			// A limit of 2 keeps any further '=' inside the value. Name-only items are kept and
			// blank items skipped, so "a=1,,b" yields a=1 and b.
			String[] tokens = items[j].split("=", 2);

			Item item = null;

			if (tokens.length == 2)
				item = new Item(tokens[0], tokens[1]);
			else if (items[j].trim().length() != 0)
				item = new Item(tokens[0]);

			if (item != null)
				datablock.addItem(item);
		}
		return datablock;
	}

	/**
	 * Quoted Line을 해석해 낸다.
	 * @param quotedLine quoted line
	 * @return TL1Line
	 */
	public static TL1Line parseQuotedLine(String quotedLine) {
		TL1Line line = new TL1Line((byte) 1);
		// The outer first and last characters are removed. After the split on '"', even indices
		// hold unquoted text and odd indices hold the quoted contents.
		String value = quotedLine.substring(1, quotedLine.length() - 1).trim();
		String[] quotedArray = value.split("\"");

		for (int i = 0; i < quotedArray.length; i += 2) {
			String quotedString = null;
			// quotedString은 언제나 Quoted Value를 제외한 Line이다.
			if (quotedArray[i].startsWith(":"))
				quotedString = quotedArray[i].substring(1);
			else if (quotedArray[i].startsWith(","))
				quotedString = quotedArray[i].substring(1);
			else
				quotedString = quotedArray[i];

			// The leading ':' or ',' was stripped above, so no empty first piece is produced.
			String[] dataBlockString = quotedString.split(":");

			for (int j = 0; j < dataBlockString.length; j++) {
				DataBlock dataBlock = TL1Helper.parseDataBlock(dataBlockString[j]);
				Item item = null;
				try {
					// A block with no items throws here and is skipped, never added to the line.
					item = dataBlock.getLastItem();
				} catch (NoSuchElementException nse) {
					continue;
				}

				// 현재 가리키는 것이 quoted Value가 있는 Array일때
				if (i < quotedArray.length - 1) {
					// 현재 quoted value가 마지막 값일때
					if (j == dataBlockString.length - 1) {
						// Quotes are restored around the reattached text, e.g. value a with quoted
						// x y becomes a"x y".
						item.setValue(item.getValue() + "\"" + quotedArray[i + 1] + "\"");
					}
				}

				// 데이터 블록이 , (Closed Item 표시)로 시작할 때는 이전 값과 데이터 블록을 합침
				if (j == dataBlockString.length - 1) {
					// A segment starting with ',' puts the items of its final piece into the
					// line's current last block instead of a new one.
					if (quotedArray[i].trim().startsWith(",")) {
						DataBlock lastDataBlock = line.getLastDataBlock();

						for (int k = 0; k < dataBlock.getItemCount(); k++) {
							lastDataBlock.addItem(dataBlock.getItem(k));
						}
					} else if (quotedArray[i].trim().startsWith(":")) {
						line.addDataBlock(dataBlock);
					} else {
						line.addDataBlock(dataBlock);
					}
				} else {
					line.addDataBlock(dataBlock);
				}
			}
		}
		return line;
	}
}

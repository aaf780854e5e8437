/*
 * Turns the characters of a Lexer into TL1 messages, one after another until end of input. parse
 * calls message for each one, and message looks at the current line to choose the kind. A line
 * shaped as a source id with a date and time starts a response or autonomous output message. A
 * two-capital code with a tag, followed later by a '<', is an acknowledgement. Anything else is
 * read as an input command, cut into colon fields by field, whose blocks split then cuts on commas
 * and equals signs outside quotes.
 */
package com.samsung.nms.message.tl1.parser;

import com.samsung.nms.message.tl1.AccessIdentifier;
import com.samsung.nms.message.tl1.AckMessage;
import com.samsung.nms.message.tl1.AutonomousCode;
import com.samsung.nms.message.tl1.AutonomousID;
import com.samsung.nms.message.tl1.AutonomousMessage;
import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.DelayActivation;
import com.samsung.nms.message.tl1.GeneralBlock;
import com.samsung.nms.message.tl1.Header;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.ResponseID;
import com.samsung.nms.message.tl1.ResponseMessage;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.message.tl1.TL1Date;
import com.samsung.nms.message.tl1.TL1Line;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.TL1Time;
import com.samsung.nms.message.tl1.TextBlock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lexer 가 읽는 TL1 메시지들을 해석하여 TL1Message 의 LinkedList 를 만든다.<br>
 * <pre>
 * input       : VERB[-MOD1[-MOD2]]:TID:AID:CTAG[:GENERAL[:PAYLOAD]];  (PAYLOAD 는 ';' 앞까지, 그 안의 ':' 도 값이다)
 * ack         : CODE CTAG (CRLF) &lt;
 * response    :    SID YY-MM-DD HH:MM:SS (CRLF) M  CTAG COMPLD|DENY|.. (CRLF) text lines (CRLF) ;|&gt;
 * autonomous  :    SID YY-MM-DD HH:MM:SS (CRLF) ALMCDE ATAG VERB [MOD1 [MOD2]] (CRLF) text lines (CRLF) ;|&gt;
 * text line   : "quoted line" | /* comment *&#47; | unquoted line
 * </pre>
 * 형식이 틀리면 위치 정보를 담은 TL1FormatException 을 발생시킨다.
 */
public class Parser {
	/**
	 * Optional spaces, a quoted or unquoted source id, then digit groups joined by '-' and by ':';
	 * groups 1 to 7 are the id, the three date parts and the three time parts.
	 */
	private static final Pattern HEADER = Pattern
			.compile("\\s*(\"[^\"]*\"|\\S+)\\s+(\\d+)-(\\d+)-(\\d+)\\s+(\\d+):(\\d+):(\\d+)\\s*");
	/**
	 * matches() needs the whole line, so "IP 15" fits while "IP 15 X" or "Ip 15" does not.
	 */
	private static final Pattern ACK = Pattern.compile("\\s*([A-Z]{2})\\s+(\\S+)\\s*");

	private final Lexer m_lexer;

	/** parse 의 결과. value 는 TL1Message 의 LinkedList 이다. */
	public static class Result {
		/**
		 * Holds the LinkedList of TL1Message built by parse, in input order.
		 */
		public final Object value;

		Result(Object value) {
			this.value = value;
		}
	}

	public Parser(Lexer lexer) {
		m_lexer = lexer;
	}

	public Result parse() throws TL1FormatException {
		LinkedList messages = new LinkedList();
		// Whitespace is skipped before every end check, so blank space after the last message ends
		// the loop instead of starting another message.
		for (m_lexer.skipWhitespace(); m_lexer.peek() != Lexer.EOF; m_lexer.skipWhitespace())
			messages.add(message());
		return new Result(messages);
	}

	private TL1Message message() {
		String line = m_lexer.peekLine();
		Matcher header = HEADER.matcher(line);
		// The header is tried first, so a line that fits both patterns is read as an output
		// message.
		if (header.matches()) {
			m_lexer.readLine();
			return outputMessage(new Header(header.group(1), new TL1Date(header.group(2), header.group(3), header.group(4)),
					new TL1Time(header.group(5), header.group(6), header.group(7))));
		}
		Matcher ack = ACK.matcher(line);
		// A short input line can fit ACK as well, so isAck also needs a '<' after it; readLine,
		// skipWhitespace and next then consume the line and that '<'.
		if (ack.matches() && isAck(line.length())) {
			m_lexer.readLine();
			m_lexer.skipWhitespace();
			m_lexer.next();
			return new AckMessage(ack.group(1), ack.group(2));
		}
		return inputMessage();
	}

	/** 현재 줄 다음의 첫 글자가 '<' 인가 */
	private boolean isAck(int lineLength) {
		int i = lineLength;
		while (m_lexer.peek(i) != Lexer.EOF && Character.isWhitespace((char) m_lexer.peek(i)))
			i++;
		// i > lineLength needs at least one whitespace character between the line's text and the
		// '<'.
		return i > lineLength && m_lexer.peek(i) == '<';
	}

	// ------------------------------------------------------------------ input

	private InputMessage inputMessage() {
		// The command code runs up to the first ':' or ';' outside quotes.
		String token = field(true);
		CommandCode commandCode;
		try {
			commandCode = CommandCode.parse(token);
		} catch (Exception e) {
			// A parse failure is rethrown with the lexer's position and the offending token.
			throw m_lexer.error(e.getMessage(), token);
		}
		if (commandCode.getVerb().length() == 0)
			throw m_lexer.error("missing command code", token);

		StagingParameter staging = new StagingParameter();
		MessagePayload payload = new MessagePayload();
		// Fields 1 to 4 stop at ':', but field 5 reads on to ';', so "...:a:b;" gives one data
		// block holding "a:b" and the loop never reaches part 6.
		for (int part = 1; m_lexer.peek() == ':'; part++) {
			m_lexer.next();
			String value = field(part < 5);
			if (part == 1)
				staging.setTargetId(value);
			else if (part == 2)
				staging.setAccessId(value.length() == 0 ? new AccessIdentifier() : AccessIdentifier.parse(value));
			else if (part == 3)
				staging.setCTag(value);
			else if (part == 4)
				staging.setGeneralBlock(generalBlock(value));
			else
				payload.addDataBlock(dataBlock(value));
		}
		// Anything but ';' here, end of input included, fails the command.
		if (m_lexer.next() != ';')
			throw m_lexer.error("missing terminator ';'", token);
		return new InputMessage(commandCode, staging, payload);
	}

	/** ':' (colon 이 참일 때) 또는 ';' 앞까지 읽는다. 따옴표 안의 문자는 구분자로 보지 않는다. */
	private String field(boolean colon) {
		StringBuilder b = new StringBuilder();
		boolean quoted = false;
		// Inside quotes every character is taken; outside, the field stops at ';', and at ':' only
		// when colon is true; the separator is left unread for the caller.
		for (int c = m_lexer.peek(); quoted || ((c != ':' || !colon) && c != ';'); c = m_lexer.peek()) {
			// End of input outside quotes just ends the field, leaving inputMessage to report the
			// missing ';'.
			if (c == Lexer.EOF) {
				if (quoted)
					throw m_lexer.error("unterminated quoted string", b.toString());
				break;
			}
			m_lexer.next();
			b.append((char) c);
			// Inside quotes a backslash keeps the next character too, so an escaped '"' does not
			// close the quote; quotes and backslashes stay in the value.
			if (c == '\\' && quoted && m_lexer.peek() != Lexer.EOF)
				b.append((char) m_lexer.next());
			else if (c == '"')
				quoted = !quoted;
		}
		return b.toString();
	}

	/** ON,DATE,TIME,CONTINGENCY FLAG,IDR ID (date 는 YY-MM-DD, time 은 HH-MM-SS) */
	private GeneralBlock generalBlock(String value) {
		if (value.length() == 0)
			return new GeneralBlock();
		// The five-slot array pads missing fields with null: "1,2" leaves f[2] to f[4] null; more
		// than five parts give a longer array whose extra slots are ignored.
		String[] f = split(value, ',', -1).toArray(new String[5]);
		// Only a three-part "YY-MM-DD" is split; any other text, such as "5", becomes TL1Date("5",
		// "", ""); time is split on '-' for the same reason.
		String[] date = f[1] == null ? new String[0] : f[1].split("-");
		String[] time = f[2] == null ? new String[0] : f[2].split("-");
		DelayActivation delay = new DelayActivation(f[0],
				date.length == 3 ? new TL1Date(date[0], date[1], date[2]) : new TL1Date(f[1] == null ? "" : f[1], "", ""),
				time.length == 3 ? new TL1Time(time[0], time[1], time[2]) : new TL1Time(f[2] == null ? "" : f[2], "", ""));
		return new GeneralBlock(delay, f[3] == null ? "" : f[3], f[4] == null ? "" : f[4]);
	}

	/** item[,item]... , item 은 name=value 또는 value */
	private static DataBlock dataBlock(String value) {
		DataBlock block = new DataBlock();
		// A blank value gives an empty block rather than one with an empty item.
		if (value.trim().length() == 0)
			return block;
		for (String item : split(value, ',', -1)) {
			// With limit 2 only the first '=' cuts, so "a=b=c" gives name "a" and value "b=c"; an
			// item with no '=' is a bare value.
			List<String> pair = split(item, '=', 2);
			block.addItem(pair.size() == 2 ? new Item(pair.get(0), pair.get(1)) : new Item(item));
		}
		return block;
	}

	/** 따옴표 밖의 separator 로 자른다. limit 이 양수이면 그 개수까지만 자른다. */
	private static List<String> split(String value, char separator, int limit) {
		List<String> list = new ArrayList<String>();
		boolean quoted = false;
		int from = 0;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Inside quotes a backslash skips the next character, so an escaped quote does not
			// toggle quoted.
			if (c == '\\' && quoted)
				i++;
			else if (c == '"')
				quoted = !quoted;
			else if (c == separator && !quoted && (limit <= 0 || list.size() < limit - 1)) {
				list.add(value.substring(from, i));
				from = i + 1;
			}
		}
		// The tail is always added, so "" gives [""] and "a," gives ["a", ""].
		list.add(value.substring(from));
		return list;
	}

	// ------------------------------------------------------------------ response, autonomous

	private TL1Message outputMessage(Header header) {
		String line = m_lexer.peekLine();
		String[] tokens = line.trim().split("\\s+");
		TL1Message message;
		// A response id line is "M", the ctag and the completion code, exactly three tokens.
		if (tokens[0].equals("M")) {
			if (tokens.length != 3)
				throw m_lexer.error("invalid response identification", line);
			message = new ResponseMessage(header, new ResponseID(tokens[1], tokens[2]), null);
		} else {
			// alarm code: "*C", "**", "* " or "A "
			String text = line.replaceFirst("^\\s+", "");
			// The alarm code is the first two characters after leading space, a trailing blank
			// included, as in "A ".
			if (text.length() < 2 || (text.charAt(0) != '*' && text.charAt(0) != 'A'))
				throw m_lexer.error("invalid autonomous identification", line);
			String alarmCode = text.substring(0, 2);
			// The rest is the ATAG, the verb and up to two modifiers, so two to four tokens.
			tokens = text.substring(2).trim().split("\\s+");
			if (tokens.length < 2 || tokens.length > 4)
				throw m_lexer.error("invalid autonomous identification", line);
			AutonomousCode code = new AutonomousCode(tokens[1], tokens.length > 2 ? tokens[2] : null,
					tokens.length > 3 ? tokens[3] : null);
			message = new AutonomousMessage(header, new AutonomousID(alarmCode, tokens[0], code), null);
		}
		// The id line is consumed only once it has been accepted.
		m_lexer.readLine();

		TextBlock textBlock = new TextBlock();
		String terminator = null;
		// Every branch consumes input, so the loop moves forward until ';' or '>'.
		while (terminator == null) {
			m_lexer.skipWhitespace();
			int c = m_lexer.peek();
			if (c == Lexer.EOF)
				throw m_lexer.error("missing terminator", "");
			else if (c == ';' || c == '>')
				terminator = String.valueOf((char) m_lexer.next());
			else if (c == '"')
				textBlock.addTL1Line(quotedLine());
			else if (c == '/' && m_lexer.peek(1) == '*')
				textBlock.addTL1Line(commentLine());
			else
				textBlock.addTL1Line(unquotedLine(m_lexer.readLine().trim()));
		}

		// The message was built with a null text block; the block and terminator are set now.
		if (message instanceof ResponseMessage) {
			((ResponseMessage) message).setTextBlock(textBlock);
			((ResponseMessage) message).setTerminator(terminator);
		} else {
			((AutonomousMessage) message).setTextBlock(textBlock);
			((AutonomousMessage) message).setTerminator(terminator);
		}
		return message;
	}

	/** 여는 따옴표부터 그 줄의 마지막 따옴표까지 */
	private TL1Line quotedLine() {
		String line = m_lexer.peekLine();
		// The line ends at its last quote, so inner quotes need no escaping for this cut; end is 0
		// when the opening quote is the only one.
		int end = line.lastIndexOf('"');
		if (end == 0)
			throw m_lexer.error("unterminated quoted line", line);
		// Only up to the closing quote is consumed; any text after it is read on the next turn of
		// the text loop.
		m_lexer.read(end + 1);
		try {
			return TL1Helper.parseQuotedLine(line.substring(0, end + 1));
		} catch (RuntimeException e) {
			throw m_lexer.error("invalid quoted line", line);
		}
	}

	/** '/*' 부터 '*&#47;' 까지, 여러 줄일 수 있다. */
	private TL1Line commentLine() {
		int end = m_lexer.indexOf("*/");
		if (end == -1)
			throw m_lexer.error("unterminated comment", null);
		return new TL1Line(TL1Line.COMMENT_LINE, new DataBlock(new Item(m_lexer.read(end + 2))));
	}

	/** block[:block]... */
	private static TL1Line unquotedLine(String line) {
		// Blocks are cut on ':' outside quotes, and each block is then cut into items by
		// dataBlock.
		TL1Line tl1Line = new TL1Line(TL1Line.UNQUOTED_LINE);
		for (String block : split(line, ':', -1))
			tl1Line.addDataBlock(dataBlock(block));
		return tl1Line;
	}
}

/*
 * Parses input, response and autonomous TL1 text with TL1Parser.parse and reads each block back
 * through the message getters. Every parsed message's toString must give back the exact text it
 * came from. One test checks that setting the separator on a separately built TL1Date or TL1Time
 * does not change how a parsed header prints. The last test checks that malformed text raises
 * TL1FormatException carrying the line and token where parsing stopped.
 */
package com.samsung.nms.message.tl1.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.samsung.nms.message.tl1.AutonomousMessage;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.ResponseMessage;
import com.samsung.nms.message.tl1.TL1Date;
import com.samsung.nms.message.tl1.TL1Line;
import com.samsung.nms.message.tl1.TL1Time;
import com.samsung.nms.message.tl1.TL1Message;

import org.junit.Test;

public class TL1ParserTest {

	@Test
	public void inputMessageParsesIntoItsBlocks() throws Exception {
		// The quoted UID value holds ':', ';' and ',', so this checks that separators inside
		// quotes neither end a block nor end the message.
		String text = "ENT-USER-SECU:NE1:AID-1:123::UID=\"a:b;c\",7;";
		TL1Message[] messages = TL1Parser.parse(text);

		assertEquals(1, messages.length);
		InputMessage input = (InputMessage) messages[0];
		// to_String gives the command code with its hyphens turned into underscores.
		assertEquals("ENT_USER_SECU", input.getCommandCode().to_String());
		assertEquals("NE1", input.getTargetId());
		assertEquals("AID-1", input.getStagingParameter().getAccessId().toString());
		assertEquals("123", input.getMessageTag());
		assertEquals("a:b;c", input.getMessagePayload().getItem("UID").getQuotedValue());
		// The second item of the first payload block is the positional "7" that follows the UID
		// item.
		assertEquals("7", input.getMessagePayload().getDataBlock(0).getItem(1).getValue());
		assertEquals(text, input.toString());
	}

	@Test
	public void inputPayloadFormatsBackAsItWasTyped() throws Exception {
		// The payload has two blocks split by ':', the first holding three items, one of them
		// quoted with a space inside.
		String text = "ENT-VLAN-CFG:NE-7:PORT-1-3:c42::VID=100,NAME=\"sales lan\",TAG=ON:MODE=AUTO;";
		InputMessage input = (InputMessage) TL1Parser.parse(text)[0];

		assertEquals("sales lan", input.getMessagePayload().getItem("NAME").getQuotedValue());
		assertEquals(text, input.toString());
	}

	@Test
	public void responseMessageParsesIntoItsBlocks() throws Exception {
		// The text has a leading CR LF LF, a header line, an "M" line with tag and completion
		// code, two quoted lines, a comment line and a closing ';'.
		String text = "\r\n\n   NE1 09-03-17 10:20:30\r\nM  123 COMPLD\r\n"
				+ "   \"AID=1-1,ST=IS\"\r\n   \"AID=1-2,ST=OOS\"\r\n   /* done */\r\n;";
		ResponseMessage response = (ResponseMessage) TL1Parser.parse(text)[0];

		assertEquals("NE1", response.getHeader().getSourceId());
		assertEquals("03", response.getHeader().getDate().getMonth());
		assertEquals("30", response.getHeader().getTime().getSecond());
		assertEquals("123", response.getMessageTag());
		assertEquals("COMPLD", response.getResponseId().getCompletionCode());
		// The two quoted lines and the comment line count as three lines.
		assertEquals(3, response.getTextBlock().getTL1LineCount());
		// These indices pick OOS, the ST value of the second quoted line.
		assertEquals("OOS", response.getTextBlock().getItemByPosition(1, 0, 1).getValue());
		// The comment line value keeps the spaces that sit inside the comment markers.
		assertEquals(" done ", response.getTextBlock().getTL1Line(2).getCommentLineValue());
		assertEquals(text, response.toString());
	}

	@Test
	public void separatorSetOnOneDateOrTimeLeavesTheHeadersAlone() throws Exception {
		// A response with no text block, whose printed form must stay as parsed.
		String text = "\r\n\n   NE1 09-03-17 10:20:30\r\nM  123 COMPLD\r\n;";
		ResponseMessage response = (ResponseMessage) TL1Parser.parse(text)[0];
		TL1Date date = new TL1Date("09", "04", "01");
		date.setSeparator('.');
		new TL1Time("10", "20", "30").setSeparator('-'); // as the TL1 browser sets its delay time
		assertEquals("09.04.01", date.toString());
		assertEquals(text, response.toString());
		// A date parsed after the '.' separator was set elsewhere still prints with '-'. The
		// separator therefore stays with the object it was set on.
		assertEquals("09-04-01", TL1Date.parse("09-04-01").toString());
	}

	@Test
	public void autonomousMessageParsesIntoItsBlocks() throws Exception {
		String text = "\r\n\n   NE1 09-03-17 10:20:30\r\n*C 1001 REPT ALM EQPT\r\n   \"1-1:CR,LOS,SA\"\r\n;";
		AutonomousMessage auto = (AutonomousMessage) TL1Parser.parse(text)[0];

		assertEquals("*C", auto.getAutonomousID().getAlarmCode());
		assertEquals("1001", auto.getMessageTag());
		assertEquals("REPT_ALM_EQPT", auto.getAutonomousID().getAutonomousCode().to_String());
		TL1Line line = auto.getTextBlock().getTL1Line(0);
		assertEquals(TL1Line.QUOTED_LINE, line.getType());
		// The quoted line splits on ':' into blocks, so block 1 is "CR,LOS,SA" and its item 1 is
		// LOS.
		assertEquals("LOS", line.getDataBlock(1).getItem(1).getValue());
		assertEquals(text, auto.toString());
	}

	@Test
	public void malformedMessageThrowsWithItsPosition() throws Exception {
		try {
			TL1Parser.parse("RTRV-ALM-ALL:NE1::1\r\n");
			fail();
		} catch (TL1FormatException e) {
			assertEquals(2, e.getLine());
			assertEquals("RTRV-ALM-ALL", e.getToken());
		}
		try {
			TL1Parser.parse("\r\n\n   NE1 09-03-17 10:20:30\r\nM  123\r\n;");
			fail();
		} catch (TL1FormatException e) {
			assertEquals("invalid response identification", e.getMessage());
			assertEquals(4, e.getLine());
		}
	}
}

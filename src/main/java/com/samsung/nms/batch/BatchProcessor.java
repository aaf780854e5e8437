/*
 * Runs TL1 batch commands against remote objects over RMI, either from a batch file read line by
 * line or from one command given as program arguments. Each line is split into two to four tokens
 * (target, interface type, header, input message), the input is parsed as a TL1 message, and a map
 * holding the raw input, its command code and any header pairs is sent, or a reset is issued,
 * through RmiHelper. When remoteObjName is set, only lines addressed to that target run.
 */
package com.samsung.nms.batch;

import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.parser.TL1Parser;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiListener;
import com.samsung.nms.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * BatchProcessor 클래스는 파일에 저장된 명령어를 보내거나 출력
 * </p>
 * <blockquote>
 *     format : 대상  [출력명령형태] [해더정보]  입력명령 <br>
 *     해더정보 : key=value 쌍을 ','로 구분
 * </blockquote>
 * 
 * <p>
 * 배치파일 처리시 TL1 입력메시지만을 처리 <br>
 * + 처리할 배치 파일을 지정 : BatchProcessor -f [배치파일] <br>
 * + 직접 입력을 줄 경우 : BatchProcessor 대상 IfType 해더정보 InputMessage
 * </p>
 */
public class BatchProcessor {
	/**
	 * When non-null, commands whose target differs are logged and skipped; null lets every target
	 * run.
	 */
	String remoteObjName = null;

	public BatchProcessor() {
	}

	public BatchProcessor(String remoteObjName) {
		this.remoteObjName = remoteObjName;
	}

	/**
	 * 배치파일에 저장된 명령어를 한 줄씩 실행 ('#'으로 시작하는 줄과 빈 줄은 무시)
	 * 
	 * @param fileName
	 *            배치파일 이름
	 */
	public void execute(String fileName) {
		BufferedReader br = null;
		String command = null;
		String[] args = null;

		try {
			br = new BufferedReader(new FileReader(fileName));
			while ((command = br.readLine()) != null) {
				command = command.trim();
				if ("".equals(command) || command.startsWith("#"))
					continue;

				// Splits on runs of spaces, tabs and '|' characters, so 'NE1 send a=b CMD' gives
				// four tokens.
				args = command.split("[ |\t]+");
				execute(args);
			}
		} catch (FileNotFoundException fnfe) {
			LogUtil.warning(fileName + " is not found...");
		} catch (Exception e) {
			LogUtil.warning(e);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void execute(String[] args) {
		String target = null; // 대상
		String ifType = "send"; // 전송형태
		String header = null; // 해더
		String input = null; // 입력 메시지

		// The token count picks the layout; any count other than 2, 3 or 4 leaves target null, so
		// the command is rejected below.
		switch (args.length) {
		case 2:
			target = args[0];
			input = args[1];
			break;
		case 3:
			target = args[0];

			// With three tokens the middle one is a header if it holds '=' after its first
			// character, e.g. 'NE1 a=b CMD' keeps ifType 'send'; otherwise it becomes the
			// interface type.
			if (args[1].indexOf("=") > 0)
				header = args[1];
			else
				ifType = args[1];

			input = args[2];
			break;
		case 4:
			target = args[0];
			ifType = args[1];
			header = args[2];
			input = args[3];
			break;
		}

		if (target == null || input == null || ifType == null) {
			LogUtil.warning("[BatchProcessor] can't execute. invalid parameter. ignore ");
			return;
		}

		if (remoteObjName != null && !target.equals(remoteObjName)) {
			LogUtil.config("[BatchProcessor]" + remoteObjName + " mismatch target. skip : " + target + ":" + input);
			return;
		}

		try {
			LogUtil.config("[BatchProcessor]" + remoteObjName + " execute : " + input);
			// Only the first message the parser returns is used; its command code becomes MSG.NAME
			// and is also what reset receives.
			InputMessage inputMessage = (InputMessage) TL1Parser.parse(input)[0];
			String command = inputMessage.getCommandCode().to_String();

			Map message = new HashMap();
			message.put("INPUT.MSG", input);
			message.put("MSG.NAME", command);

			if (header != null) {
				String[] pair = header.split(",");
				String[] keyValue = null;

				for (int i = 0; i < pair.length; i++) {
					// Pairs are split on ',' then '=', so 'k1=v1,k2=v2' adds two entries; a pair
					// with no '=' throws, which the catch below logs, and nothing is sent.
					keyValue = pair[i].split("=");
					message.put(keyValue[0], keyValue[1]);
				}
			}

			// 'send' sends the map synchronously, 'asyncsend' sends it with a null listener, and
			// any other type calls reset with the command code and raw input instead of the map.
			if ("send".equals(ifType))
				RmiHelper.send(RmiHelper.findURL(target), message);
			else if ("asyncsend".equals(ifType))
				RmiHelper.send(RmiHelper.findURL(target), message, (RmiListener) null);
			else
				RmiHelper.reset(RmiHelper.findURL(target), command, input);
		} catch (Exception e) {
			LogUtil.warning(e);
		}
	}

	private static void usage() {
		System.out.println("java BatchProcessor -f batch_file");
		System.out.println("or java BatchProcessor remoteObjName IfType mappingRule TL1Message");
	}

	public static void main(String[] args) {
		if (args.length == 0) {
			usage();
			System.exit(-1);
		}

		BatchProcessor batch = new BatchProcessor();

		// '-f' runs the named file; any other first argument treats the whole argument list as one
		// command, and the no-arg constructor means no target filtering in either mode.
		if ("-f".equals(args[0])) {
			if (args.length < 2) {
				usage();
				System.exit(-1);
			}
			batch.execute(args[1]);
		} else
			batch.execute(args);
	}

}

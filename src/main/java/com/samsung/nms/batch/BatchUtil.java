/*
 * Saves a table model as a batch file and reads a batch file back into per-line token lists, using
 * the same line layout that BatchProcessor executes. saveFile writes a '#'-prefixed date line and
 * column-name line, which readers skip as comments, then one line per row. getCommands drops blank
 * and '#' lines and hands each remaining line to parse, which maps its tokens to a fixed four-slot
 * vector.
 */
package com.samsung.nms.batch;

import com.samsung.nms.util.LogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * 배치파일을 저장하고 읽는다.
 */
public class BatchUtil {
    /**
     * Overwrites the file; the class-level lock keeps two saves from interleaving. Open and write
     * failures propagate to the caller, and the writer is closed even when writing fails.
     */
    public static synchronized void saveFile(String filename, TableModel model) throws Exception {
        File f = new File(filename);
        FileWriter fw = new FileWriter(f);
        BufferedWriter bw = new BufferedWriter(fw);
        try {
        // The date line ends with '# ' so the column names that follow land on a second comment
        // line.
        bw.write("# Batch File  (" + new Date() + ")\r\n# ");

        /* Column name 처리 */
        for (int i = 0; i < model.getColumnCount(); i++) {
            bw.write(model.getColumnName(i).toString());

            if (i == (model.getColumnCount() - 1))
                bw.write("\r\n");
            else
                bw.write(" ");
        }

        /* Batch file 처리 */
        for (int r = 0; r < model.getRowCount(); r++) {
            // Cells are joined by single spaces and rows end with CRLF; a null cell writes
            // nothing, leaving two adjacent spaces that the reader's split treats as one
            // separator.
            for (int c = 0; c < model.getColumnCount(); c++) {
                Object obj = model.getValueAt(r, c);
                System.out.println(r + "," + c + "=" + obj);

                if (obj != null)
                    bw.write(obj.toString());

                if (c == (model.getColumnCount() - 1))
                    bw.write("\r\n");
                else
                    bw.write(" ");
            }
        }

        } finally {
            bw.close();
        }
    }

    /**
     * Batch 파일을 읽어서 명령어를 쪼개서 Vector형태로 반환
     */
    public static Vector getCommands(String filename) {
        // Returns the lines parsed before any read error; a missing file yields an empty vector
        // after a logged warning.
        Vector lineVector = new Vector();
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(filename));
            String command = null;

            while ((command = br.readLine()) != null) {
                command = command.trim();
                if ("".equals(command) || command.startsWith("#"))
                    continue;

                Vector lineToken = parse(command);
                lineVector.add(lineToken);
            }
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

        return lineVector;
    }

    private static Vector parse(String line) {
        // Uses the same token rules as BatchProcessor.execute(String[]), but absent fields are
        // empty strings and ifType has no 'send' default, so a two-token line gives target, '',
        // '', input and any other count gives four empty strings.
        String[] args = line.split("[ |\t]+");
        String target = "";
        String ifType = "";
        String header = "";
        String input = "";

        switch (args.length) {
        case 2:
            target = args[0];
            input = args[1];
            break;
        case 3:
            target = args[0];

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

        // Slot order is fixed: target, interface type, header, input.
        Vector tokenVector = new Vector(4);
        tokenVector.add(target);
        tokenVector.add(ifType);
        tokenVector.add(header);
        tokenVector.add(input);

        return tokenVector;
    }

}

/*
 * Generates the next serial code from a pattern. In inputCode a run of '#' characters marks where
 * the serial goes. matchLocation lists comma-separated "start-end" index ranges whose characters
 * form a template. generateCode takes that template from inputCode and from each existing code.
 * Among the codes whose template matches, it finds the largest numeric serial at the '#' position,
 * then writes max+1 in place of the '#' run, sized to the run's length by
 * CodeGenerateUtil.correctLength. Example from main: input "20100504-##", existing code
 * "20100504-01" and range "0-8" give "20100504-02".
 */
package com.base.utils;

import java.util.LinkedList;
import java.util.List;

/**
 * 自动编码工具类
 *
 * 根据定位字符，自动产生对象编号
 *
 */
public class AutoCodeUtil {
    /**
     * 将字符串中根据找出的定位字符条件的字符串模版
     *
     * @param source
     * @param bytes
     * @return
     */
    private static String generateTemplate(String source, String bytes) {
        // Each part is an inclusive range, and end gets +1 to become exclusive. For example, "0-8"
        // takes characters 0 through 8, which is nine characters.
        String[] temp = bytes.split(",");
        int start = 0;
        int end = 0;
        String result = "";

        if (temp != null) {

            for (int i = 0; i <= temp.length-1; i++) {
                // A literal "null" part stops collecting and returns what has been built so far.
                if (temp[i].equals("null")) {
                    return result;
                }
                String[] num = temp[i].split("-");

                // A part with no '-' keeps start and end from the previous part and appends that
                // range again. As the first part, it appends nothing, since start and end are both
                // 0.
                if (num.length > 1) {
                    try {
                        start = Integer.parseInt(num[0]);
                        end = Integer.parseInt(num[1]) + 1;

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // A non-numeric bound ends the scan and returns the partial template.
                        return result;

                    }
                }

                // A range that runs past the end of source, or that is empty, is skipped rather
                // than throwing.
                if (source != null && end<=source.length() && start < end) {
                    String sub=source.substring(start, end);
                    result +=sub;

                }
            }
        }
        return result;

    }

    /**
     * 根据 输入的基础编号 ，当前已有的编号集合 ，及定位字符生成编号
     *
     * @param inputCode 基础编号
     * @param codeList 当前已有的编号集合
     * @param matchLocation 定位字符
     * @return 返回生成的编号
     */
    public static String generateCode(String inputCode, List codeList, String matchLocation) {
        // Entries are cast to String later, so codeList must hold only Strings or nulls.
        LinkedList records = new LinkedList(codeList);
        //得到字符串中定位字符的模版
        String template = generateTemplate(inputCode, matchLocation);
        //得到同模版中的编号的最大值
        int maxNum = 0;

        //得到自动产生的字符串定位
        char[] inputArray = inputCode.toCharArray();
        // begin ends at the first '#', and end just past the last run of '#'. For "20100504-##"
        // that gives 9 and 11.
        boolean findBegin = false;
        boolean pre = false;
        int begin = 0; //自动产生的字符串定位的开始
        int end = 0; //自动产生的字符串定位的结束
        for (int i = 0; i <= inputArray.length-1; i++) {
            if (inputArray[i] != '#') {
                if (pre) {
                    end = i;
                }
                pre = false;
            }
            if (inputArray[i] == '#') {
                if (!findBegin) {
                    findBegin = true;
                    begin = i;
                }
                pre = true;
                // A run that reaches the end of the string never meets a following non-'#', so end
                // is set here instead.
                if(i==inputArray.length-1)
                	end=i+1;
            }
        }
        //遍历已有编号并找出同模版。
        for (int i = 0; i < records.size();i++) {
            String tempCode = (String) records.get(i);
            if (tempCode != null) {
                // A code counts only when the characters picked by matchLocation equal those of
                // inputCode.
                String sub = generateTemplate(tempCode, matchLocation);
            	//与输入的编号比较前面也相同
            	if (template.equals(sub)) {
                    String serial ="0";
                    // A code shorter than end keeps serial "0", so it never raises the maximum.
                    if(end<=tempCode.length()){
                    	serial=tempCode.substring(begin, end);
                    }
                    int temp = 0;
                    try {
                       temp = Integer.parseInt(serial);
                   } catch (NumberFormatException e) {
                       e.printStackTrace();
                       // A matching code whose serial is not numeric is skipped; it does not count
                       // toward the maximum serial.
                       continue;
                    }
                    if (temp > maxNum) {
                            maxNum = temp;
                        }
                }
            }
        }

        //输出的编号=编号(maxNum+1)
        String locationOfSerial = inputCode.substring(begin, end);
        // correctLength pads with leading zeros or keeps the last digits. For example, a maximum
        // of 99 under "##" becomes correctLength(100, 2), which is "00".
        String serialNum = CodeGenerateUtil.correctLength(maxNum+ 1, locationOfSerial.length());
        // replaceAll reads locationOfSerial as a regex, in which a run of '#' matches literally.
        // Every occurrence of that text in inputCode is replaced.
        String outputCode = inputCode.replaceAll(locationOfSerial, serialNum);
        return outputCode;
    }
    public static void main(String[] args){
        String code1 = "20100504-01";

        String input = "20100504-##";
        List list = new LinkedList();
        list.add(code1);
        String condition = "0-8";
        String result=AutoCodeUtil.generateCode(input, list, condition);
        System.out.print(result);
    }
}

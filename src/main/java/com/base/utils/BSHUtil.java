/*
 * Evaluates BeanShell script strings. computeBoolean handles null, an empty string, and "true" or
 * "false" in any letter case directly. Other strings run in the shared static Interpreter, so
 * variables set by one script stay visible to later ones. computeObject runs each string in a
 * fresh Interpreter and rethrows evaluation errors as a plain Exception.
 */
package com.base.utils;

import bsh.EvalError;
import bsh.Interpreter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * BSH脚本工具类
 *
 */

public class BSHUtil {

    private static final Log logger = LogFactory.getLog(BSHUtil.class);

    static Interpreter inter = new Interpreter();


    /**
     * 运行一个字串表达式，并返回一个boolean值
     *
     * @param string
     * @return
     */
    public static boolean computeBoolean(String string){
        boolean result = false;

        if(string == null){
            //null值时认为可以通过
            result = true ;
        }else if(string.toLowerCase().equals("true")){
            result = true;
        }else if(string.toLowerCase().equals("")){
            //空串时认为是true
            result = true;
        }else if(string.toLowerCase().equals("false")){
            result = false;
        }else{
            try {
                // inter is not final, so it is rebuilt here if it has been set to null.
                if(inter == null){
                    inter = new Interpreter();
                }
                Object o = inter.eval(string);
                // The result is true only when the value's string form is exactly "true", as for
                // Boolean.TRUE. Any other value, such as 1 or "yes", gives false.
                if(o != null){
                    if(String.valueOf(o).equals("true")){
                        result  = true;
                    }else{
                        result = false;
                    }
                }else{
                    //null值返回false
                    return false;
                }

            } catch (EvalError ee) {
                // An evaluation error is logged and yields false instead of propagating.
                logger.error("error when bsh comput boolean,the string:"+string,ee);
                result = false;
            }

        }
        return result;
    }

    /**
     * 运行一个字串表达式，并返回一个Object
     *
     * @param string
     * @return
     */
    public static Object computeObject(String string) throws Exception{
        Object result =null;
        // A null script is evaluated as an empty one.
        if(string == null) string ="";
        try {
            // A new interpreter for each call means no variables carry over from computeBoolean or
            // from earlier calls.
            Interpreter inter = new Interpreter();
            result = inter.eval(string);

        } catch (EvalError ee) {
            logger.error("error when bsh comput object,the string:"+string ,ee);
            // Only the message of the EvalError is carried into the new Exception; it is not
            // attached as the cause.
            throw  new Exception("BSH error:"+ee.getMessage());
        }
        return result;
    }
}

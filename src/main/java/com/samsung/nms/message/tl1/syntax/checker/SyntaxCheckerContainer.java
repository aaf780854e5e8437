package com.samsung.nms.message.tl1.syntax.checker;

import java.util.Hashtable;

public class SyntaxCheckerContainer {
  private static SyntaxCheckerContainer m_instance = null;
  private Hashtable m_hash = null;

  /**
   * SyntaxCheckerContainer implement Singleton pattern.
   */
  public synchronized static SyntaxCheckerContainer getInstance() {
    if (m_instance == null) {
      m_instance = new SyntaxCheckerContainer();
    }
    return m_instance;
  }

  private SyntaxCheckerContainer() {
    m_hash = new Hashtable();
  }

  /**
   * If Checker instance exists in container, this method returns it. If not,
   * it creates Checker instance and returns its instance.
   *
   * @param syntax is input which means syntax string.
   */
  public SyntaxChecker get(String syntax) {
    SyntaxChecker checker;

    // Syntax "int" resolves to Check_int in this package, and the name is case-sensitive.
    String fullName = getClass().getPackage().getName() + ".Check_"+syntax;

    checker = (SyntaxChecker) m_hash.get(fullName);

    if (checker == null) {
      try {
        Class cls = Class.forName(fullName);
        checker = (SyntaxChecker) cls.newInstance();
        // One instance per syntax is cached and shared, so checkers must keep no per-call state.
        m_hash.put(fullName, checker);
      }
      catch(Exception e) {
        // An unknown name, or a class that is not a SyntaxChecker, makes this return null.
        e.printStackTrace();
      }
    }
    return checker;
  }
}

/*
 * Binds a debug-mode RmiPublisherImpl as "TestPublisher" in the local RMI registry, replacing any
 * earlier binding.
 */
package com.samsung.nms.protocol.rmi.publish;

import java.rmi.Naming;

class TestPublisher {
	public static void main(String args[]) {
		try {
			RmiPublisherImpl rpl = new RmiPublisherImpl();
			rpl.isDebug(true);            
			Naming.rebind("//localhost/TestPublisher", rpl);
			System.out.println("TestPublisher bind success!");
		} catch (Exception e) {
			e.printStackTrace();            
		}
	} 
}
